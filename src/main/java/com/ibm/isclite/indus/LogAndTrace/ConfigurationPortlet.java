/*
 * A portlet for viewing and editing log and trace settings, which are kept in one
 * ConfigurationDataBean per portlet session. Render requests fetch or create that bean and include
 * a JSP to draw the form. Action requests copy the submitted form fields into the bean, then
 * choose a branch by which button parameter is present: reset, cancel, add, remove or OK. On OK,
 * validateParameters sets a validity flag on the bean for each field and queues localized error
 * messages; only when every field passes is the bean saved, reloaded and the page closed by
 * redirect. doView and processAction both go through getConfigurationDataBean, so they share the
 * instance stored under "portletMasterBean".
 */
package com.ibm.isclite.indus.LogAndTrace;

import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.portlet.StatusMessage;
import com.ibm.isclite.portlet.util.PortletUtils;
import com.ibm.portal.ObjectID;
import com.ibm.portal.help.EclipseHelp;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Portlet class for ConfigurationPortlet
 */
public class ConfigurationPortlet extends GenericPortlet  {
    /**
     * Passed as the source class name to every entering, exiting and logp call in this class.
     */
    private static String CLASSNAME = "ConfigurationPortlet";
    private static Logger logger =
        Logger.getLogger(ConfigurationPortlet.class.getName());

    // Status value used for error messages
    private static final int STATUS_ERROR = 2;

    /**
     * Constructor
     */
    public ConfigurationPortlet() {
    }

    /**
     * Initialize the portlet.
     *
     * @param config the PortletConfig object
     * @throw PortletException
     */
	public void init(PortletConfig config) throws PortletException {
		String methodName = "init";
		if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASSNAME, methodName);
        }
		
        // GenericPortlet.init stores the config, which getPortletContext in doView needs.
        super.init(config);
    }

    /**
     * Render the portlet view mode.
     *
     * @param request the RenderRequest object
     * @param response the RenderResponse object
     * @throw PortletException
     * @throw IOException
     */
	public void doView(RenderRequest request,RenderResponse response)
	  throws PortletException, IOException {
		String methodName = "doView";
		if (logger.isLoggable(Level.FINE)) {
           logger.entering(CLASSNAME, methodName);
        }
        response.setContentType("text/html");
		// The return value is discarded; the call is made so the session bean exists and view
		// prerequisites are loaded before the JSP runs and reads "portletMasterBean".
		this.getConfigurationDataBean(request);
        PortletContext pctx=getPortletContext();
        PortletRequestDispatcher prd=
            pctx.getRequestDispatcher("/ConfigurationPortletView.jsp");
        prd.include(request,response);
       
		if (logger.isLoggable(Level.FINE)) {
		    logger.exiting(CLASSNAME, methodName);
	    }
	}
	
	/**
	 * Process an action request.
	 *
	 * @param request the ActionRequest object
	 * @param response the ActionResponse object
	 * @throw PortletException
	 * @throw IOException
	*/
	public void processAction(ActionRequest request,ActionResponse response)
	  throws PortletException, IOException {
		String methodName = "processAction";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASSNAME, methodName);
		}
		
		// Returns null when there is no portlet session, and every branch below dereferences it.
		ConfigurationDataBean configurationDataBean =
            this.getConfigurationDataBean(request);
			
			// Reset calls load() and returns before any form field is copied, so values typed on
			// this submit are not kept in the bean.
			if (request.getParameter(ConfigurationDataBean.RESET) != null)
			{
				configurationDataBean.load();
				return;
			}
		
			// Cancel reloads the bean like Reset and then closes the page; the copy steps below
			// are skipped.
			if (request.getParameter(ConfigurationDataBean.CANCEL) != null) 
			{
				configurationDataBean.load();
				logger.logp(Level.INFO, CLASSNAME, methodName, "Cancel is clicked portlet page is closing");
				closePortletPage(request,response);
				return;
			}
			
            // A checkbox sends no parameter when unchecked, so an absent parameter must set the
            // flag to false rather than leave the old value.
            if (request.getParameter(ConfigurationDataBean.LOGAPPEND) != null)
			{
                configurationDataBean.logAppend = true;
			}
            else
            {
                configurationDataBean.logAppend = false;
            }
            
            if (request.getParameter(ConfigurationDataBean.TRACEAPPEND) != null)
			{
                configurationDataBean.traceAppend = true;
			}
            else
            {
                configurationDataBean.traceAppend = false;
            }
            
            // Raw strings are stored before any validation so that a re-rendered form shows
            // exactly what was typed, even when the value is out of range; an absent parameter
            // leaves the previous value.
            if (request.getParameter(ConfigurationDataBean.MAXLOGFILESIZE) != null)
            {
                configurationDataBean.maxLogFileSize = request.getParameter(ConfigurationDataBean.MAXLOGFILESIZE);
            }
            
            if (request.getParameter(ConfigurationDataBean.MAXTRACEFILESIZE) != null)
            {
                configurationDataBean.maxTraceFileSize = request.getParameter(ConfigurationDataBean.MAXTRACEFILESIZE);
            }
            
            if (request.getParameter(ConfigurationDataBean.MAXNUMLOGFILES) != null)
            {
                configurationDataBean.maxNumLogFiles = request.getParameter(ConfigurationDataBean.MAXNUMLOGFILES);
            }
            
            if (request.getParameter(ConfigurationDataBean.MAXNUMTRACEFILES) != null)
            {
                configurationDataBean.maxNumTraceFiles = request.getParameter(ConfigurationDataBean.MAXNUMTRACEFILES);
            }
            
            if (request.getParameter(ConfigurationDataBean.LOGFORMATTER) != null)
            {
                configurationDataBean.logFormatter = request.getParameter(ConfigurationDataBean.LOGFORMATTER);
            }
            
            if (request.getParameter(ConfigurationDataBean.TRACEFORMATTER) != null)
            {
                configurationDataBean.traceFormatter = request.getParameter(ConfigurationDataBean.TRACEFORMATTER);
            }
           
			// Add runs after the field copies above, so edits to the other fields stay in the bean
			// even though this branch returns early.
			if (request.getParameter(ConfigurationDataBean.ADD) != null)
			{
                
                // Falls back to an empty level when no trace level parameter is sent.
                String traceLevel = "";
                if (request.getParameter(ConfigurationDataBean.TRACELEVEL) != null)
                {
                    traceLevel = request.getParameter(ConfigurationDataBean.TRACELEVEL);
                }
                
                // The Package(s) names are comma seperated and this parameter could have multiple values
                String pckage =request.getParameter(ConfigurationDataBean.PACKAGE);
                // Splits on commas and drops the whitespace after each one, e.g. "com.a, com.b"
                // gives ["com.a", "com.b"]; whitespace before a comma is kept, so "com.a ,com.b"
                // gives "com.a " and "com.b".
                String[] packageList = pckage.split(",\\s*");
                
                // When DEFINEDLEVEL is present, each package goes to updateDetailedTraceLevel
                // together with that same existing entry; otherwise each package is added as a new
                // entry.
                String definedLevel =request.getParameter(ConfigurationDataBean.DEFINEDLEVEL);
                // Update dtTraceLevel only when the "Update" radio button is selected
                for (int i =0;i<packageList.length;i++){
                   if (definedLevel != null)
                   {
                        configurationDataBean.updateDetailedTraceLevel(definedLevel, packageList[i], traceLevel);
                   }else{
                      configurationDataBean.addDetailedTraceLevel(packageList[i], traceLevel);
                   }
                }
                return;
			}
			
            if (request.getParameter(ConfigurationDataBean.REMOVE) != null)
			{
                // The DEFINEDLEVEL value is passed as is, so it may be null if no row was
                // selected.
                configurationDataBean.removeDetailedTraceLevel(request.getParameter(ConfigurationDataBean.DEFINEDLEVEL));
                return;
			}
            
            // Because of short-circuit evaluation, validation runs only when OK is present. On
            // failure nothing is saved and the queued error messages appear on the next render. On
            // success the bean is saved, reloaded from storage, and the page is closed.
            if (request.getParameter(ConfigurationDataBean.OK) != null && validateParameters(request, configurationDataBean))
            {
                configurationDataBean.save();
                configurationDataBean.load();
                logger.logp(Level.INFO, CLASSNAME, methodName, "OK or Close is clicked portlet page is closing");
                closePortletPage(request,response);
            }
		
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASSNAME, methodName);
		}
	}

    /**
     * This method is used to validate parameters when OK button is clicked.
     *
     * @param request the portlet request
     * @param configurationDataBean
     *
     * @return boolean
     */
    private boolean validateParameters(PortletRequest request, ConfigurationDataBean configurationDataBean)
    {
        // Each numeric field is parsed with new Integer(String), which throws
        // NumberFormatException for null, empty, non-numeric or padded input such as " 500000",
        // and the catch marks the field invalid. Bounds are inclusive: log file size 100000 to
        // 10000000, trace file size 100000 to 4000000, log file count 1 to 25, trace file count 1
        // to 6. For example, 100000 passes and 99999 fails.
        String METHODNAME = "validateParameters";
        
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        try {
            String temp = request.getParameter(ConfigurationDataBean.MAXLOGFILESIZE);
            Integer i = new Integer(temp);
            if ((i.intValue() < 100000) || (i.intValue() > 10000000)) {
                configurationDataBean.maxLogFileSizeValid = false;
            }
            else
            {
                configurationDataBean.maxLogFileSizeValid = true;
            }
        } catch (NumberFormatException e) {
            configurationDataBean.maxLogFileSizeValid = false;
        }      
        
        try {
            String temp = request.getParameter(ConfigurationDataBean.MAXTRACEFILESIZE);
            Integer i = new Integer(temp);
            if ((i.intValue() < 100000) || (i.intValue() > 4000000)) {
               configurationDataBean.maxTraceFileSizeValid = false;
            } 
            else
            {
                configurationDataBean.maxTraceFileSizeValid = true;
            }
        } catch (NumberFormatException e) {
           configurationDataBean.maxTraceFileSizeValid = false;
        }
        
       try {
            String temp = request.getParameter(ConfigurationDataBean.MAXNUMLOGFILES);
            Integer i = new Integer(temp);
            if ((i.intValue() < 1) || (i.intValue() > 25)) {
                configurationDataBean.maxNumLogFilesValid = false;
            }
            else
            {
                configurationDataBean.maxNumLogFilesValid = true;
            }
        } catch (NumberFormatException e) {
            configurationDataBean.maxNumLogFilesValid = false;
        }        
        
       try {
            String temp = request.getParameter(ConfigurationDataBean.MAXNUMTRACEFILES);
            Integer i = new Integer(temp);
            if ((i.intValue() < 1) || (i.intValue() > 6)) {
                configurationDataBean.maxNumTraceFilesValid = false;
            }
           else
           {
               configurationDataBean.maxNumTraceFilesValid = true;
           }
        } catch (NumberFormatException e) {
           configurationDataBean.maxNumTraceFilesValid = false;
        }       

        // A formatter is required; null or empty fails, but a value made only of spaces counts as
        // valid.
        String temp = request.getParameter(ConfigurationDataBean.LOGFORMATTER);
        if (temp == null || temp.length() == 0)
        {
            configurationDataBean.logFormatterValid = false;
        }
        else
        {
            configurationDataBean.logFormatterValid = true;
        }
        
        temp = request.getParameter(ConfigurationDataBean.TRACEFORMATTER);
        if (temp == null || temp.length() == 0)
        {
            configurationDataBean.traceFormatterValid = false;
        }
        else
        {
            configurationDataBean.traceFormatterValid = true;
        }
        
        Locale locale = request.getLocale();
        // No MissingResourceException handler here, unlike getTitle, so a missing bundle or key
        // propagates out of processAction.
        ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.isclite.indus.LogAndTrace.nl.LogAndTraceResources", locale);
        
        if (configurationDataBean.maxLogFileSizeValid == false)
        {
            temp = bundle.getString("config.errormaxlogfilesize");
            
            // The bounds are formatted with the request locale's number format so the grouping
            // matches the user's language, e.g. 100,000 and 10,000,000 for US English; they fill
            // placeholders {0} and {1} of the bundle message.
            NumberFormat numberFormat = NumberFormat.getNumberInstance(request.getLocale());
            String start = numberFormat.format(100000.0);
            String end = numberFormat.format(10000000.0);
            
            String MSG = MessageFormat.format(temp, start, end);
            
            StatusMessage statusMsg = new StatusMessage();
            statusMsg.setStatus(STATUS_ERROR);
            statusMsg.setText(MSG);
            PortletUtils.addStatusMessage(request, statusMsg);
        }
        if (configurationDataBean.maxTraceFileSizeValid == false)
        {
            temp = bundle.getString("config.errormaxtracefilesize");
            
            NumberFormat numberFormat = NumberFormat.getNumberInstance(request.getLocale());
            String start = numberFormat.format(100000.0);
            String end = numberFormat.format(4000000.0);
            
            String MSG = MessageFormat.format(temp, start, end);
            
             StatusMessage statusMsg = new StatusMessage();
             statusMsg.setStatus(STATUS_ERROR);
             statusMsg.setText(MSG);
             PortletUtils.addStatusMessage(request, statusMsg);
        }
         
        if (configurationDataBean.maxNumLogFilesValid == false)
        {
            temp = bundle.getString("config.errormaxnumlogfiles");
            // The count bounds are passed as Integer objects, so MessageFormat formats them as
            // numbers for the default locale.
            String MSG = MessageFormat.format(temp, new Integer(1), new Integer(25));
           
             StatusMessage statusMsg = new StatusMessage();
             statusMsg.setStatus(STATUS_ERROR);
             statusMsg.setText(MSG);
             PortletUtils.addStatusMessage(request, statusMsg);
        }
        if (configurationDataBean.maxNumTraceFilesValid == false)
        {
            temp = bundle.getString("config.errormaxnumtracefiles");
            String MSG = MessageFormat.format(temp, new Integer(1), new Integer(6));
           
            StatusMessage statusMsg = new StatusMessage();
            statusMsg.setStatus(STATUS_ERROR);
            statusMsg.setText(MSG);
            PortletUtils.addStatusMessage(request, statusMsg);
        }
        
        // Both formatter checks use the same message key, so two identical messages are queued
        // when both formatters are empty.
        if (configurationDataBean.logFormatterValid == false)
        {
            temp = bundle.getString("config.errorformatterrequired");
           
            StatusMessage statusMsg = new StatusMessage();
            statusMsg.setStatus(STATUS_ERROR);
            statusMsg.setText(temp);
            PortletUtils.addStatusMessage(request, statusMsg);
        }
        if (configurationDataBean.traceFormatterValid == false)
        {
            temp = bundle.getString("config.errorformatterrequired");
           
            StatusMessage statusMsg = new StatusMessage();
            statusMsg.setStatus(STATUS_ERROR);
            statusMsg.setText(temp);
            PortletUtils.addStatusMessage(request, statusMsg);
        }
        
        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        
        // Every field is checked and reported before this point, so a single OK submit shows all
        // failing fields at once, not just the first one.
        if (configurationDataBean.maxLogFileSizeValid == false ||
            configurationDataBean.maxNumLogFilesValid == false ||
            configurationDataBean.logFormatterValid == false ||
            configurationDataBean.maxTraceFileSizeValid == false ||
            configurationDataBean.maxNumTraceFilesValid == false ||
            configurationDataBean.traceFormatterValid == false)
            return false;
        
        return true;
    }

     /**
     * This method is used to get Configuration Data bean object.
     *
     * @param request the portlet request
     *
     * @return the session's ConfigurationDataBean, or null if there is no portlet session
     */
    private ConfigurationDataBean getConfigurationDataBean(PortletRequest request)
    {
        // Creates the bean on the first call in a session and returns the stored instance on later
        // calls, so values persist across render and action requests until the session ends or
        // load() replaces them.
        String METHODNAME = "getConfigurationDataBean";
        if (logger.isLoggable(Level.FINE)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        PortletSession portletSession = request.getPortletSession();
        if (portletSession == null)
        {
            logger.logp(Level.FINE, CLASSNAME, "getConfigurationDataBean", "No portlet session yet");
            return null;
        }
        // The attribute is read and written in the default portlet session scope under the key
        // "portletMasterBean", which the view JSP also depends on.
        ConfigurationDataBean configurationDataBean = (ConfigurationDataBean)portletSession.getAttribute("portletMasterBean");
        if (configurationDataBean == null)
        {
            configurationDataBean = new ConfigurationDataBean();
            portletSession.setAttribute("portletMasterBean", configurationDataBean);
        }
        // Runs on every fetch, for both render and action requests, after the bean is in the
        // session.
        PortletUtils.loadViewPrerequisites(request);
        if (logger.isLoggable(Level.FINE)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return configurationDataBean;
    }
    
    /**
	 * Invoked when the user clicks the help icon in the portlet window header
	 * 
	 * @param request
	 * @param response
	 * @throws PortletException
	 * @throws IOException
	 */
	public void doHelp(RenderRequest request, RenderResponse response)
			throws PortletException, IOException {

		final String METHODNAME = "doHelp(RenderRequest,RenderResponse)";
		logger.entering(CLASSNAME, METHODNAME);
		// Sends the help request to the fixed topic path inside the help plug-in.
		EclipseHelp.portletHelp(request, response, "com.ibm.isclite.cp.help/trouting.html");
		logger.exiting(CLASSNAME, METHODNAME);
	}
    
    /**
     * Closes the current taskbar page of this session and redirects to the page that
     * PortletUtils.closePage returns.
     */
    private void closePortletPage(ActionRequest request, ActionResponse response)
    {
        final String METHODNAME = "closePortletPage()";
        
        logger.entering(CLASSNAME, METHODNAME);
        
        PortletSession session = request.getPortletSession();
        try
        {
            // The page to close is looked up by session id, so the current page must be tracked
            // for this session.
            ObjectID objId = PortletUtils.closePage(request, response, TaskbarUtil.GetCurrentPage(session.getId()), false);

            response.sendRedirect(TaskbarUtil.GetPageURL(request.getPortletSession().getId(), objId.getOID()));
        }
        catch (Exception e)
        {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to close portlets page " + e.getMessage());
            }
           
        }
        
        logger.exiting(CLASSNAME, METHODNAME);
    }
    
     /**
      * Reads the window title from the same resource bundle used for the error messages, for the
      * request locale.
      */
     protected String getTitle(RenderRequest request) {
        final String METHODNAME = "getTitle()";
        logger.entering(CLASSNAME, METHODNAME);
        String title = "";
        Locale locale = request.getLocale();
        ResourceBundle resource = null;
        try {
            resource = ResourceBundle.getBundle("com.ibm.isclite.indus.LogAndTrace.nl.LogAndTraceResources", locale);
            title = resource.getString("javax.portlet.title");
        } catch (MissingResourceException mre) {
            if (logger.isLoggable(Level.SEVERE)){
                logger.logp(Level.SEVERE,CLASSNAME,METHODNAME,"unable to find com.ibm.isclite.indus.LogAndTrace.nl.LogAndTraceResources resource for lang : "
                            + locale + " : " + mre.getMessage());
            }
        }
        logger.exiting(CLASSNAME, METHODNAME);
        return title;
    }
}
