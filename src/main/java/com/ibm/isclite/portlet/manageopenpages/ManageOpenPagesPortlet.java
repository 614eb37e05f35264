/*
 * Lists the pages open in the current session as a paged table, lets the user close some or all of
 * them, and redirects to a chosen page. The task bar utility supplies, for each session id, the
 * open page ids, their URLs and their titles. getMasterBean turns the current paging window of
 * that list into a PageMasterBean kept under the session attribute "portletMasterBean", and
 * records the current page number in the instance field currentPage. doView builds the bean
 * through loadViewPrerequisites and includes the JSP. processAction closes pages or redirects,
 * then drops the bean so a later request builds it again.
 */
package com.ibm.isclite.portlet.manageopenpages;

import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.portlet.StatusMessage;
import com.ibm.isclite.portlet.util.PortletUtils;
import com.ibm.isclite.runtime.Constants;
import com.ibm.isclite.runtime.CoreException;
import com.ibm.portal.help.EclipseHelp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 *  Manage Administration Page Portlet which allows to close open Administration Pages.
 *  doView loads the page list and renders it through the JSP.
 *  processAction closes the selected pages or redirects to the selected page.
 */
public class ManageOpenPagesPortlet extends GenericPortlet {

    /**
     * Source class name passed to every entering, exiting and logp call in this class.
     */
    private static String        CLASSNAME = ManageOpenPagesPortlet.class.getSimpleName();
    private static Logger        logger    = Logger.getLogger(ManageOpenPagesPortlet.class.getName());

    @Override
    public void init(PortletConfig config) throws PortletException {
        super.init(config);
    }

    /*
     * (non-Javadoc)
     * @see javax.portlet.GenericPortlet#doView(RenderRequest,RenderResponse)
     */
    @Override
    public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        final String methodSignature = "doView(RenderRequest,RenderResponse)";
        ManageOpenPagesPortlet.logger.entering(ManageOpenPagesPortlet.CLASSNAME, methodSignature);

        response.setContentType(Constants.MIME_HTML);
        // The bean must be in the session before the JSP is included, because the page data
        // reaches the view through that session attribute.
        this.loadViewPrerequisites(request);
        this.getPortletContext().getRequestDispatcher("/jsp/manageopenpages/ManageOpenPagesPortletView.jsp").include(request, response);

        ManageOpenPagesPortlet.logger.exiting(ManageOpenPagesPortlet.CLASSNAME, methodSignature);
    }

    /*
     * (non-Javadoc)
     * @see javax.portlet.GenericPortlet#doDispatch(RenderRequest,RenderResponse)
     */
    @Override
    protected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        // HELP mode goes straight to doHelp, and every other mode falls through to the
        // GenericPortlet dispatch, which calls doView for VIEW.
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
        ManageOpenPagesPortlet.logger.entering(ManageOpenPagesPortlet.CLASSNAME, methodSignature);
        // The help topic is the help plugin id, a slash, then the file.
        EclipseHelp.portletHelp(request, response, "com.ibm.isclite.cp.help/openpages.html");
        ManageOpenPagesPortlet.logger.exiting(ManageOpenPagesPortlet.CLASSNAME, methodSignature);
    }

    /*
     * (non-Javadoc)
     * @see javax.portlet.GenericPortlet#processAction(ActionRequest,ActionResponse)
     */
    @Override
    public void processAction(ActionRequest request, ActionResponse response) throws PortletException, IOException {
        final String methodSignature = "processAction(ActionRequest,ActionResponse)";
        ManageOpenPagesPortlet.logger.entering(ManageOpenPagesPortlet.CLASSNAME, methodSignature);

        PageMasterBean pageMasterBean;
        PortletSession portletSession = request.getPortletSession();

        try {
            // Checks the request parameters in a fixed order, so a request that carries more than
            // one of them only takes the first matching branch.
            if (request.getParameter("iscAdminPortletsRemoveRows") != null) {
                // Closes every page id the task bar lists for this session, not only the rows
                // shown on the current paging window, and then leaves for the welcome page.
                List pageIds = TaskbarUtil.GetPageList(portletSession.getId());
                PortletUtils.closePages(
                        request,
                        response,
                        (String[]) pageIds.toArray(new String[pageIds.size()]),
                        true);
                this.gotoWelcomePage(request, response, portletSession);
            } else if (request.getParameter("iscAdminPortletsRemoveRow") != null) {
                // Closes only the ids submitted as "mopPageId", which may hold several values.
                PortletUtils.closePages(request, response, request.getParameterValues("mopPageId"), true);
                pageMasterBean = this.getMasterBean(request);
                // The rebuilt bean holds only the rows of the current paging window, so an empty
                // list there after closing sends the user to the welcome page.
                if (pageMasterBean.getPages().size() <= 0) {
                    this.gotoWelcomePage(request, response, portletSession);
                }
            } else if (request.getParameter("mopPageURL") != null) {
                String pageURL = request.getParameter("mopPageURL");
                // Redirects only when the URL equals the URL of a page that is open in this
                // session; any other value leaves the response unchanged.
                if (this.isOpenPageURL(portletSession.getId(), pageURL)) {
                    this.goToPage(response, pageURL, portletSession);
                }
                // The bean is dropped whether or not a redirect happened, so the next render lists
                // the pages again.
                portletSession.removeAttribute("portletMasterBean");
            } else {
                // With no known parameter the bean is still rebuilt, which refreshes the paging
                // and stores the bean in the session.
                pageMasterBean = this.getMasterBean(request);
            }
        } catch (Exception exception) {
            // Any failure in the branches adds a localized warning with severity 2, logs the cause
            // at FINE, and is rethrown wrapped in a PortletException.
            PortletUtils.addStatusMessage(
                    request,
                    new StatusMessage(
                            "com.ibm.isclite.portlet.nl.ISCAdminPortlets",
                            request.getLocale(),
                            "jsp.message.warning.cannotporcessrequest",
                            2));
            if (ManageOpenPagesPortlet.logger.isLoggable(Level.FINE)) {
                ManageOpenPagesPortlet.logger.logp(
                        Level.FINE,
                        ManageOpenPagesPortlet.CLASSNAME,
                        methodSignature,
                        exception.getMessage(),
                        exception);
            }
            throw new PortletException(exception);
        }

        ManageOpenPagesPortlet.logger.exiting(ManageOpenPagesPortlet.CLASSNAME, methodSignature);
    }

    /**
     * Gets the URL of the welcome layout element from the task bar for this session and redirects
     * to it.
     */
    private void gotoWelcomePage(ActionRequest request, ActionResponse response, PortletSession portletSession) throws CoreException, IOException {
        this.goToPage(
                response,
                TaskbarUtil.GetPageURL(
                        request.getPortletSession().getId(),
                        "com.ibm.isclite.welcomeportlet.layoutElement.A"),
                portletSession);
        // Dropping the cached bean makes the next view build the page list from the task bar
        // again.
        portletSession.removeAttribute("portletMasterBean");

    }

    /**
     * Does a linear scan that resolves each open page id to its URL and compares it to pageURL; a
     * null page list counts as no match.
     */
    private boolean isOpenPageURL(String sessionId, String pageURL) throws CoreException {
        List pageIds = TaskbarUtil.GetPageList(sessionId);
        if (pageIds == null) {
            return false;
        }
        for (Object pageId : pageIds) {
            if (pageURL.equals(TaskbarUtil.GetPageURL(sessionId, (String) pageId))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the target at FINEST before the redirect; the redirect is issued on the action
     * response, so the portal performs it after the action.
     */
    private void goToPage(ActionResponse response, String pageURL, PortletSession portletSession) throws IOException {
        final String methodSignature = "goToPage(ActionResponse,String,PortletSession)";
        ManageOpenPagesPortlet.logger.entering(ManageOpenPagesPortlet.CLASSNAME, methodSignature);
        if (ManageOpenPagesPortlet.logger.isLoggable(Level.FINEST)) {
            ManageOpenPagesPortlet.logger.logp(Level.FINEST, ManageOpenPagesPortlet.CLASSNAME, methodSignature, pageURL);
        }
        response.sendRedirect(pageURL);
        ManageOpenPagesPortlet.logger.exiting(ManageOpenPagesPortlet.CLASSNAME, methodSignature);
    }

    /**
     * Gets or creates the session bean, then refills its page list from the task bar for the rows
     * of the current paging window.
     */
    private PageMasterBean getMasterBean(PortletRequest request) throws CoreException {
        final String methodSignature = "getMasterBean(PortletRequest)";
        ManageOpenPagesPortlet.logger.entering(ManageOpenPagesPortlet.CLASSNAME, methodSignature);

        PageMasterBean portletMasterBean = null;
        PortletSession session = request.getPortletSession();
        portletMasterBean = (PageMasterBean) session.getAttribute("portletMasterBean");
        if (portletMasterBean == null) {
            portletMasterBean = new PageMasterBean();
            session.setAttribute("portletMasterBean", portletMasterBean);
        }

        if (portletMasterBean != null) {

            String sessionId = session.getId();
            List taskList = TaskbarUtil.GetPageList(sessionId);

            // The paging settings are recalculated from the total number of open pages before the
            // window bounds are read from the bean.
            PortletUtils.updatePagingSettings(request, taskList.size());

            List pageList = new ArrayList();

            // Keeps the bean's current page number in the instance field, where
            // loadViewPrerequisites checks it on the next render.
            this.currentPage = portletMasterBean.getPaging().getCurrPage();

            String pageId    = null;
            String pageURL   = null;
            String pageTitle = null;
            // Start row is inclusive and end row is exclusive: with start 10 and end 20, rows 10
            // to 19 become ten PageVO entries holding the id, URL and localized title.
            for (int row = portletMasterBean.getPaging().getStartRow(); row < portletMasterBean.getPaging().getEndRow(); row++) {
                pageId    = (String) taskList.get(row);
                pageURL   = TaskbarUtil.GetPageURL(sessionId, pageId);
                pageTitle = TaskbarUtil.GetTaskTitle(sessionId, pageId, request.getLocale());
                PageVO pageVO = new PageVO();
                pageVO.setPageID(pageId);
                pageVO.setPageURL(pageURL);
                pageVO.setPageName(pageTitle);
                pageList.add(pageVO);
            }
            portletMasterBean.setPages(pageList);
        }

        ManageOpenPagesPortlet.logger.exiting(ManageOpenPagesPortlet.CLASSNAME, methodSignature);
        return portletMasterBean;

    }

    /**
     * Defaults to 1 and is overwritten on every getMasterBean call; it belongs to this portlet
     * object, not to a session.
     */
    private int currentPage = 1;

    private void loadViewPrerequisites(RenderRequest request) throws PortletException {
        final String methodSignature = "loadViewPrerequisites(RenderRequest request)";
        ManageOpenPagesPortlet.logger.entering(ManageOpenPagesPortlet.CLASSNAME, methodSignature);

        PortletSession portletSession = null;
        try {
            portletSession = request.getPortletSession();
            PageMasterBean pageBean = (PageMasterBean) portletSession.getAttribute("portletMasterBean");
            // Rebuilds the bean when none is cached or when the last recorded current page was 1;
            // otherwise the cached bean is used as it is.
            if (pageBean == null || this.currentPage == 1) {
                portletSession.setAttribute("portletMasterBean", this.getMasterBean(request));
            }
            PortletUtils.loadViewPrerequisites(request);
            // The bean is removed right after the view prerequisites are loaded, so it does not
            // stay in the session between requests.
            portletSession.removeAttribute("portletMasterBean");
        } catch (CoreException coreException) {
            if (ManageOpenPagesPortlet.logger.isLoggable(Level.SEVERE)) {
                ManageOpenPagesPortlet.logger.logp(
                        Level.SEVERE,
                        ManageOpenPagesPortlet.CLASSNAME,
                        methodSignature,
                        coreException.getMessage(),
                        coreException);
            }
            // A CoreException from the task bar lookups is logged at SEVERE and rethrown wrapped
            // in a PortletException, so the JSP is not included.
            throw new PortletException(coreException);
        }

        ManageOpenPagesPortlet.logger.exiting(ManageOpenPagesPortlet.CLASSNAME, methodSignature);
    }
}
