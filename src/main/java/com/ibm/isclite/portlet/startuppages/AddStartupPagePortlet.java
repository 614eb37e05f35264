/*
 * Adds a navigation page to a user's stored startup pages, both from a portlet dialog and directly
 * at login. A portal action stores the base tid of the requested page under the session attribute
 * "attrNewPageID". doView then shows that page's title and warns, disabling OK, when the page is
 * already stored. OK appends the page, sets a default page if none is set, saves, and closes the
 * dialog page, while Cancel only clears the attribute and closes it. Preferences are loaded and
 * saved per user directory and per session-scoped id of the startup-pages portlet window, with
 * paired overloads for PortletSession and HttpSession.
 */
package com.ibm.isclite.portlet.startuppages;

import com.ibm.isclite.common.StartupPreferences;
import com.ibm.isclite.common.util.StartupUtil;
import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.portlet.StatusMessage;
import com.ibm.isclite.portlet.util.PortletUtils;
import com.ibm.portal.help.EclipseHelp;
import com.ibm.wsspi.portletcontainer.IdentifierNamespace;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpSession;

/**
 *
 *         Portlet class that adds a page to the user's startup pages.
 *
 */
public class AddStartupPagePortlet extends GenericPortlet {

    /**
     * Fixed source class name used in the log calls.
     */
    private static final String CLASSNAME        = "AddStartupPagePortlet";
    /**
     * Together with MODULE_REF, identifies the startup-pages portlet whose window id keys the
     * stored preferences.
     */
    private static final String STARTUP_PAGES_ID = "com.ibm.isclite.portlet.startuppages.page";
    private static final String MODULE_REF       = "com.ibm.isclite.ISCAdminPortlets";
    private static Logger logger = Logger.getLogger(AddStartupPagePortlet.class.getName());

    @Override
    public void init(PortletConfig config) throws PortletException {
        super.init(config);
    }

    /*
     * (non-Javadoc)
     * @see javax.portlet.GenericPortlet#doDispatch(RenderRequest,RenderResponse)
     */
    @Override
    protected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        // HELP mode is sent to doHelp, and all other modes go through the GenericPortlet dispatch.
        if (request.getPortletMode().equals(PortletMode.HELP)) {
            this.doHelp(request, response);
        } else {
            super.doDispatch(request, response);
        }

    }

    /*
     * (non-Javadoc)
     * @see javax.portlet.GenericPortlet#doHelp(RenderRequest,RenderResponse)
     */
    @Override
    protected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        final String methodSignature = "doHelp(RenderRequest,RenderResponse)";
        AddStartupPagePortlet.logger.entering(AddStartupPagePortlet.CLASSNAME, methodSignature);

        EclipseHelp.portletHelp(request, response, "com.ibm.isclite.cp.help/addstartuppage.html");

        AddStartupPagePortlet.logger.exiting(AddStartupPagePortlet.CLASSNAME, methodSignature);
    }

    /*
     * (non-Javadoc)
     * @see javax.portlet.GenericPortlet#doView(RenderRequest,RenderResponse)
     */
    @Override
    public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        final String methodSignature = "doView(RenderRequest,RenderResponse)";
        AddStartupPagePortlet.logger.entering(AddStartupPagePortlet.CLASSNAME, methodSignature);
        // Uses the content type the portal reports for this request rather than a fixed HTML type.
        response.setContentType(request.getResponseContentType());
        
        Locale locale = request.getLocale();

        PortletSession portletSession = request.getPortletSession();
        
        // The preferences are null when no startup-pages portlet window is found for this session;
        // the title and duplicate checks are then skipped.
        StartupPreferences props = this.getStartupPreferences(portletSession);

        if (props != null) {            
            String pageTid = (String)portletSession.getAttribute("attrNewPageID");
            // A page id that is already stored produces a warning with severity 1 and disables the
            // OK button through "attrOkActive".
            if (props.containsPage(pageTid)) {
                PortletUtils.addStatusMessage(
                        request,
                        new StatusMessage("com.ibm.isclite.portlet.nl.StartupPages", request.getLocale(), "jsp.message.warning.page.already.added", 1));
                request.setAttribute("attrOkActive", "disabled");
            }
            request.setAttribute(
                    "attrNewPageName",
                    StartupUtil.getNavigationNode(request,pageTid).getStringTitle(locale));
        }
        // The shared view prerequisites are loaded before the JSP include, so the status message
        // added above can be shown.
        PortletUtils.loadViewPrerequisites(request);
        this.getPortletContext()
        .getRequestDispatcher("/jsp/startupages/AddToStartupPages.jsp")
        .include(request, response);

        AddStartupPagePortlet.logger.exiting(AddStartupPagePortlet.CLASSNAME, methodSignature);
    }

    /*
     * (non-Javadoc)
     * @see javax.portlet.GenericPortlet#processAction(ActionRequest,ActionResponse)
     */
    @Override
    public void processAction(ActionRequest request, ActionResponse response) throws PortletException, IOException {
        final String methodSignature = "processAction(ActionRequest,ActionResponse)";
        AddStartupPagePortlet.logger.entering(AddStartupPagePortlet.CLASSNAME, methodSignature);


        // A portal action parameter takes priority over the button parameters; a request with none
        // of the three does nothing.
        if (request.getParameter("com.ibm.portal.action.name") != null) {
            this.processPortalAction(request, response);
        } else if (request.getParameter("spAddButtonOK") != null) {

            this.processAddStartupPage(request, response);
            // The dialog page is closed after the add is attempted, including when no preferences
            // were found.
            StartupPagesUtilities.closePortletPage(request, response);

        } else if (request.getParameter("ButtonCancel") != null) {
            if (AddStartupPagePortlet.logger.isLoggable(Level.FINE)) {
                AddStartupPagePortlet.logger.logp(
                        Level.FINE,
                        AddStartupPagePortlet.CLASSNAME,
                        methodSignature,
                        "Cancel is clicked. Portlet page is closing");
            }
            // Clearing the stored id on Cancel keeps a later dialog from reusing it.
            request.getPortletSession().removeAttribute("attrNewPageID");
            StartupPagesUtilities.closePortletPage(request, response);
        }

        AddStartupPagePortlet.logger.exiting(AddStartupPagePortlet.CLASSNAME, methodSignature);
    }

    private void processPortalAction(ActionRequest request, ActionResponse response) {
        PortletSession portletSession = request.getPortletSession();
        String pageTid = request.getParameter("ISC.addToStartupPages");
        // Without the parameter, any id stored earlier in the session stays in place.
        if (pageTid != null) {
            // Reduce the parameter to its base tid, dropping anything after ';'
            pageTid = TaskbarUtil.getBaseTid(pageTid).split(";")[0];
            portletSession.setAttribute("attrNewPageID", pageTid);
        }
    }

    private void processAddStartupPage(ActionRequest request, ActionResponse response) {
        final String methodSignature = "processAddStartupPage()";
        PortletSession portletSession = request.getPortletSession();
        String userId = "";
        if (request.getRemoteUser() != null){
            userId = request.getRemoteUser();
        }

        // The page id comes from the session attribute set by processPortalAction.
        String pageTid = (String) portletSession.getAttribute("attrNewPageID");
        StartupPreferences props = this.getStartupPreferences(portletSession);
        if (props != null) {
            if (!props.containsPage(pageTid)) {
                // Passes the current count as the position, for example 2 when two pages are
                // stored, and saves only when the page was not yet present.
                props.addStartupPage(props.getStartupPagesCount(), pageTid);
                this.saveStartupPreferences(props, portletSession);
            }
            // When no default page is set, the first stored startup page becomes the default; the
            // preferences are then saved again even if nothing changed.
            if ("".equals(props.getDefaultPage()) || props.getDefaultPage() == null) {
                props.setDefaultPage((String) props.getStartupPages().get(0));
            }

            this.saveStartupPreferences(props, portletSession);

            if (AddStartupPagePortlet.logger.isLoggable(Level.FINE)) {
                AddStartupPagePortlet.logger.logp(Level.FINE, AddStartupPagePortlet.CLASSNAME, methodSignature, "Adding Page: " + pageTid + " to Startup Pages");
            }
        }
        // The id is removed whether or not preferences were found, so one add request consumes it.
        portletSession.removeAttribute("attrNewPageID");
    }
    
    // User login interception
    public void processAddStartupPageAtLogin (String NewPageId, HttpSession Session) {
        // Carries out the same add and default-page steps as processAddStartupPage, but takes the
        // page id as an argument and uses an HttpSession, so no session attribute is read or
        // removed.
        String methodSignature = "processAddStartupPageAtLogin ";
        
        String pageTid = NewPageId;
        
        
        StartupPreferences props = this.getStartupPreferences(Session);
         
        if (props != null) {
            if (!props.containsPage(pageTid)) {
                props.addStartupPage(props.getStartupPagesCount(), pageTid);
                this.saveStartupPreferences(props, Session);
            }
            if ("".equals(props.getDefaultPage()) || props.getDefaultPage() == null) {
                props.setDefaultPage((String) props.getStartupPages().get(0));
            }

            this.saveStartupPreferences(props, Session);

            if (AddStartupPagePortlet.logger.isLoggable(Level.FINE)) {
                AddStartupPagePortlet.logger.logp(Level.FINE, AddStartupPagePortlet.CLASSNAME, methodSignature, "Adding Page: " + pageTid + " to Startup Pages");
            }
        }
    }
    
    /**
     * Finds the window of the startup-pages portlet for this session and uses its
     * session-namespace id as the preference instance key; returns null when no window is found.
     */
    private StartupPreferences getStartupPreferences(PortletSession portletSession) {
        StartupPreferences props = null;
        PortletWindowIdentifier portletWindowIdentifier = StartupUtil.getPortletInstanceId(
                AddStartupPagePortlet.MODULE_REF,
                portletSession.getId(),
                AddStartupPagePortlet.STARTUP_PAGES_ID);
        if (portletWindowIdentifier != null) {
            String currInstanceId = portletWindowIdentifier.getId(IdentifierNamespace.SESSION).toString();
            props = StartupUtil.getStartupPreferences(StartupUtil.getUserDir(portletSession.getId()), currInstanceId);
        }
        return props;
    }
    
    // User login interception
    private StartupPreferences getStartupPreferences(HttpSession Session) {
        StartupPreferences props = null;
        PortletWindowIdentifier portletWindowIdentifier = StartupUtil.getPortletInstanceId(
                AddStartupPagePortlet.MODULE_REF,
                Session.getId(),
                AddStartupPagePortlet.STARTUP_PAGES_ID);
        if (portletWindowIdentifier != null) {
            String currInstanceId = portletWindowIdentifier.getId(IdentifierNamespace.SESSION).toString();
            props = StartupUtil.getStartupPreferences(StartupUtil.getUserDir(Session.getId()), currInstanceId);
        }
        return props;
    }
    
    /**
     * Writes the preferences under the same user directory and instance key that
     * getStartupPreferences reads; when no portlet window is found, nothing is saved.
     */
    private void saveStartupPreferences(StartupPreferences props, PortletSession portletSession) {
        PortletWindowIdentifier portletWindowIdentifier = StartupUtil.getPortletInstanceId(
                AddStartupPagePortlet.MODULE_REF,
                portletSession.getId(),
                AddStartupPagePortlet.STARTUP_PAGES_ID);
        if (portletWindowIdentifier != null) {
            String currInstanceId = portletWindowIdentifier.getId(IdentifierNamespace.SESSION).toString();
            StartupUtil.saveStartupPreferences(StartupUtil.getUserDir(portletSession.getId()), currInstanceId, props);
        }
    }
    
    //User login interception
    private void saveStartupPreferences(StartupPreferences props, HttpSession Session) {
        PortletWindowIdentifier portletWindowIdentifier = StartupUtil.getPortletInstanceId(
                AddStartupPagePortlet.MODULE_REF,
                Session.getId(),
                AddStartupPagePortlet.STARTUP_PAGES_ID);
        if (portletWindowIdentifier != null) {
            String currInstanceId = portletWindowIdentifier.getId(IdentifierNamespace.SESSION).toString();
            StartupUtil.saveStartupPreferences(StartupUtil.getUserDir(Session.getId()), currInstanceId, props);
        }
    }

}
