package com.ibm.isclite.roles.rolemanagement;

import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.indus.service.roles.PropertiesLoader;
import com.ibm.isclite.indus.service.roles.RoleRepositoryNotLoadedException;
import com.ibm.isclite.indus.service.roles.RoleService;
import com.ibm.isclite.indus.service.roles.RoleServiceImpl;
import com.ibm.isclite.portlet.StatusMessage;
import com.ibm.isclite.portlet.util.PortletUtils;
import com.ibm.portal.help.EclipseHelp;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**  
 * 
 * Role management portlet.  It inherits from javax.portlet.GenericPortlet.
 * There is a RoleMappingDataBean which exists per each session, and it
 * contains the user+role assignments.  There are also constants indicating
 * the location of the pages in the web app, specifically WEB-INF/jsp/add.jsp,
 * WEB-INF/jsp/modify.jsp, and WEB-INF/jsp/view.jsp, all relative to the
 * root of this web application.
 * <p>  
 * This class also contains handlers for processAction, and for doView, the
 * generator for JSP pages.  There is also a getTitle method, which returns
 * the title to be presented to the user in the web browser title bar.
 */
public class RoleManagement extends GenericPortlet {
	/**
	 * The name of the class, to be used in Logger logging.
	 */
	private static String CLASSNAME = RoleManagement.class.getName();
	/**
	 * Abbreviated reference to logging.
	 */
	private static Logger logger = Logger.getLogger(CLASSNAME);
	/**
	 * Constant String value, representing prefix for main actions
	 * (ACTION_MAIN_*)
	 */
	private static final String MAIN_ACTION_PREFIX = "main.";
	/**
	 * Constant String value, representing Logout action
	 */
	public static final String ACTION_MAIN_LOGOUT = MAIN_ACTION_PREFIX + "logout";
	/**
	 * Constant String value, representing Add action
	 */
	public static final String ACTION_MAIN_ADD = MAIN_ACTION_PREFIX + "add";
	/**
	 * Constant String value, representing Remove action
	 */
	public static final String ACTION_MAIN_REMOVE = MAIN_ACTION_PREFIX + "remove";
	/**
	 * Constant String value, representing Filter action
	 */
	public static final String ACTION_MAIN_FILTER = MAIN_ACTION_PREFIX + "filter";
	/**
	 * Constant String value, representing Filter List options (USER, LOGINSTATUS, ROLES)
	 */
	public static final String ACTION_MAIN_FILTER_LIST = MAIN_ACTION_PREFIX + "filter_list";
	/**
	 * Constant String value, representing Filter Key, such as USER or ROLES
	 */
	public static final String PARAM_MAIN_FILTER_KEY = MAIN_ACTION_PREFIX + "filter_key";
	/**
	 * Constant String value, representing Pattern text used for filtering
	 */
	public static final String PARAM_MAIN_FILTER_PATTERN = MAIN_ACTION_PREFIX + "filter_pattern";
	/**
	 * Constant String value, representing Personalization Pattern text used for filtering
	 */
	public static final String PARAM_MAIN_FILTER_PATTERN_LIST = MAIN_ACTION_PREFIX + "filter_pattern_list";
	/**
	 * Constant String value, representing Clear Filter action
	 */
	public static final String ACTION_MAIN_FILTER_CLEAR = MAIN_ACTION_PREFIX + "filter_clear";
	/**
	 * Constant String value, representing Sort action
	 */
	public static final String ACTION_MAIN_SORT = MAIN_ACTION_PREFIX + "sort";
	/**
	 * Constant String value, representing prefix for modify actions
	 * (ACTION_MODIFY_*)
	 */
	private static final String MODIFY_ACTION_PREFIX = "modify.";
	/**
	 * Constant String value, representing Apply action
	 */
	public static final String ACTION_MODIFY_APPLY = MODIFY_ACTION_PREFIX + "apply";
	/**
	 * Constant String value, representing Ok action
	 */
	public static final String ACTION_MODIFY_OK = MODIFY_ACTION_PREFIX + "ok";
	/**
	 * Constant String value, representing Cancel action
	 */
	public static final String ACTION_MODIFY_CANCEL = MODIFY_ACTION_PREFIX + "cancel";
	/**
	 * Constant String value, representing Reset action
	 */
	public static final String ACTION_MODIFY_RESET = MODIFY_ACTION_PREFIX + "reset";
	/**
	 * Constant String value, representing prefix for add actions
	 * (ACTION_ADD_*)
	 */
	private static final String ADD_ACTION_PREFIX = "add.";
	/**
	 * Constant String value, representing Apply action
	 */
	public static final String ACTION_ADD_APPLY = ADD_ACTION_PREFIX + "apply";
	/**
	 * Constant String value, representing Ok action
	 */
	public static final String ACTION_ADD_OK = ADD_ACTION_PREFIX + "ok";
	/**
	 * Constant String value, representing Cancel action
	 */
	public static final String ACTION_ADD_CANCEL = ADD_ACTION_PREFIX + "cancel";
	/**
	 * Constant String value, representing Reset action
	 */
	public static final String ACTION_ADD_RESET = ADD_ACTION_PREFIX + "reset";
	/**
	 * Constant String value, representing name of view form checkbox entry
	 */
	public static final String PARAM_MAIN_CHECKBOX = MAIN_ACTION_PREFIX + "checkbox";
	/**
	 * Constant String value, representing most recent sort category
	 */
	public static final String PARAM_MAIN_OLD_SORT_KEY = MAIN_ACTION_PREFIX + "old_sort_key";
	/**
	 * Constant String value, representing most recent sort direction (ASCENDING or DESCENDING )
	 */
	public static final String PARAM_MAIN_OLD_SORT_DIR = MAIN_ACTION_PREFIX + "old_sort_dir";
	/**
	 * Constant String value, representing most recent filter category (USER, ROLES, or LOGINSTATUS)
	 */
	public static final String PARAM_MAIN_OLD_FILTER_KEY = MAIN_ACTION_PREFIX + "old_filter_key";
	/**
	 * Constant String value, representing most recent filter pattern
	 */
	public static final String PARAM_MAIN_OLD_FILTER_PATTERN = MAIN_ACTION_PREFIX + "old_filter_pattern";
	/**
	 * Constant String value, representing most recent sort specified indicator
	 */
	public static final String PARAM_MAIN_OLD_SORT_SPECIFIED = MAIN_ACTION_PREFIX + "old_sort_specified";
	/**
	 * Constant String value, representing most recent filter specified indicator
	 */
	public static final String PARAM_MAIN_OLD_FILTER_SPECIFIED = MAIN_ACTION_PREFIX + "old_filter_specified";
	/**
	 * Constant String value, representing the name of the select form condition for adding a user
	 */
	public static final String PARAM_ADD_USER = "add.user";
	/**
	 * Constant String value, representing the name of the select form condition for adding a role
	 */
	public static final String PARAM_ADD_ROLES = "add.roles";
	/**
	 * Constant String value, representing the name of the select form condition for modifying a user
	 */
	public static final String PARAM_MODIFY_USER = "modify.user";
	/**
	 * Constant String value, representing the name of the select form condition for modifying a role
	 */
	public static final String PARAM_MODIFY_ROLES = "modify.roles";
	/**
	 * Constant String value, representing the name of the selected user on
	 * the modify page (primarily in the case of an error)
	 */
	public static final String SELECTED_USER = CLASSNAME + ".SELECTED_USER";
	/**
	 * Constant String value, representing the currently selected jsp page
	 */
	public static final String SELECTED_PAGE = CLASSNAME + ".SELECTED_PAGE";
	/**
	 * Constant String value, representing the filter key for the current filter
	 */
	public static final String SELECTED_FILTER_KEY = CLASSNAME + ".SELECTED_FILTER_KEY";
	/**
	 * Constant String value, representing the filter pattern for the current filter
	 */
	public static final String SELECTED_FILTER_PATTERN = CLASSNAME + ".SELECTED_FILTER_PATTERN";
	/**
	 * Constant String value, representing the sort key for the current sort
	 */
	public static final String SELECTED_SORT_KEY = CLASSNAME + ".SELECTED_SORT_KEY";
	/**
	 * Constant String value, representing the sort direction for the current sort
	 */
	public static final String SELECTED_SORT_DIR = CLASSNAME + ".SELECTED_SORT_DIR";
	/**
	 * Constant String value, representing the path to the view JSP page
	 */
	public static final String PAGE_REF_MAIN = "/WEB-INF/jsp/view.jsp";
	/**
	 * Returns the name of the admin role from the role properties,
	 * defaulting to "administrator" when it is not set.
	 */
	private String getAdminRole() {
		// Read on every call; this class keeps no copy of the admin role.
		String ar = (String)(PropertiesLoader.getProperties()).get("admin.role");
		// A missing or empty admin.role falls back to "administrator". A value of only spaces is
		// kept as is.
		if (ar == null || ar.equals("")) {
			ar = "administrator";
		}
		return ar;
	}
	/**
	 * Constant String value, representing the path to the add JSP page
	 */
	public static final String PAGE_REF_ADD = "/WEB-INF/jsp/add.jsp";
	/**
	 * Constant String value, representing the path to the modify JSP page
	 */
	public static final String PAGE_REF_MODIFY = "/WEB-INF/jsp/modify.jsp";
	/**
	 * Constant String value, representing the filter key element for users
	 */
	public static final String FILTER_KEY_USER = "USER";
	/**
	 * Constant String value, representing the filter key element for login status
	 */
	public static final String FILTER_KEY_LOGINSTATUS = "LOGINSTATUS";
	/**
	 * Constant String value, representing the filter key element for roles
	 */
	public static final String FILTER_KEY_ROLES = "ROLES";
	/**
	 * Constant String value, representing the sort key element for users
	 */
	public static final String SORT_KEY_USER = "main.display.user";
	/**
	 * Constant String value, representing the sort key element for login status
	 */
	public static final String SORT_KEY_LOGINSTATUS = "main.display.status";
	/**
	 * Constant String value, representing the sort key element for roles
	 */
	public static final String SORT_KEY_ROLES = "main.display.roles";
	/**
	 * Constant String value, representing the sort direction of ascending
	 */
	public static final String SORT_DIR_ASC = "ASCENDING";
	/**
	 * Constant String value, representing the sort direction of descending
	 */
	public static final String SORT_DIR_DSC = "DESCENDING";
	/**
	 * Constructor.
	 */
	public RoleManagement() {
		final String methodName = "RoleManagement()";
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, methodName);
	}
	/**
	 * Default handler for actions.
	 * All actions performed by the user are passed through the processAction
	 * method.  First we read the RoleMappingDataBean from the portlet session.
	 * We then inspect the request for any parameters with ACTION prefixes,
	 * and if present, we forward to the relevant handler.
	 * @param request The ActionRequest associated with this action call
	 * @param response The ActionResponse associated with this action call
	 * @return nothing
	 */
	public void processAction(
	ActionRequest request,
	ActionResponse response)
	throws PortletException, IOException {
		final String methodName = "processAction( ActionRequest request, ActionResponse response )";
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, methodName);		
		// read attributes from the RoleManagement portlet instance
		RoleMappingDataBean bdb = getRoleMappingDataBean(request);		
		// Determine the url string for the next jsp page
		String nextpage = null;
		// collect all request parameters for trace logging
		StringBuffer sb = new StringBuffer("Request Parameters:");
		// This first pass only builds the trace text, and the buffer is filled even when FINEST is
		// off. Each entry shows only the first value of a parameter.
		for ( 
			Enumeration rpe = request.getParameterNames();
			rpe.hasMoreElements(); 
			/* null */) {
			// read one parameter from the request
			String name = (String)rpe.nextElement();
			sb.append("\n  "+name);
			sb.append(" = '"+request.getParameter(name)+"'");
		}
		if (logger.isLoggable(Level.FINEST))
			logger.logp( Level.FINEST, CLASSNAME, methodName, sb.toString() );				
		// Dispatch goes by the first name with a known prefix that the enumeration yields. Only
		// one handler runs per request. Every main-page field, including the checkbox, starts with
		// "main.", so a form should submit names of a single prefix. A request with no prefixed
		// name sets no render parameters, and doView then shows the main page.
		for ( 
			Enumeration rpe = request.getParameterNames();
			rpe.hasMoreElements();
			/* null */ ) {
			// read name of one parameter
			String name = (String)rpe.nextElement();			
			// Use that name to determine what action is to be taken next, 
			// and to forward processing to the appropriate method (processMain/etc)
			if (name.startsWith(MAIN_ACTION_PREFIX)) {
				// get request to perform action on main view
				processMain( request, response, bdb );
				break;
			} else if (name.startsWith(MODIFY_ACTION_PREFIX)) {
				// get request to perform an action on modification page
				processModify( request, response, bdb );
				break;
			} else if (name.startsWith(ADD_ACTION_PREFIX)) {
				// get request to perform an action on 'add user' page
				processAdd( request, response, bdb );
				break;
			} else  {
				nextpage = PAGE_REF_MAIN;
			}
		}		
		// optional exiting logging event
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting(CLASSNAME, methodName);
	}	
	/**
	 * Handle action performed from main view page
	 * 
	 * This method processes a request which was issued from the main view page.
	 * The available actions are: Logout, Add, Remove, Filter, and Sort.
	 * 
	 * @param request ActionRequest containing form data
	 * @param response ActionResponse generated during this action
	 * @param bdb Bean that contains the state of all the views and action information
	 * @throws IOException Input/Output exception
	 */
	private void processMain(
	ActionRequest request, 
	ActionResponse response,
	RoleMappingDataBean bdb)
	throws PortletException, IOException {
		final String methodName = "processMain( ActionRequest request, ActionResponse response )";
		if (logger.isLoggable(Level.FINER)) 
			logger.entering(CLASSNAME, methodName);	
		PortletSession session = request.getPortletSession(true);
		ResourceBundle rb = null;
		// set when the logged-in user is among the selected users
		boolean currentuserselected = false;
		// get name of OS using system property
		String osname = System.getProperty("os.name");
		// indicate if host OS name starts with 'WIN' or 'win'
		boolean windows = osname != null && ( osname.toUpperCase().startsWith( "WIN" ) || osname.toLowerCase().startsWith("win") );
		// get logged-in username from HTTP request
		String current_user = request.getRemoteUser();
		// get a j.u.r.ResourceBundle reference for the com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources
		// for the locale of the current request
		rb = ResourceBundle.getBundle( "com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources", request.getLocale() );
		// create a user-selection table - user names from HTML request
		HashSet selected = new HashSet();
		// StringBuffer to log the selected users
		StringBuffer sb = new StringBuffer("Selected user(s): ");
		// read selected checkboxes (if applicable)
		if (request.getParameter(PARAM_MAIN_CHECKBOX) != null) {
			// All checked values are read, and duplicates collapse in the set. The non-null check
			// above means at least one value is present.
			String[] su = request.getParameterValues(PARAM_MAIN_CHECKBOX);
			for ( int i = 0; i < su.length; i++ ) {
				selected.add( su[i] );
				sb.append("\n  "+su[i]);
				// On Windows the logged-in name is matched ignoring case, so a checked "ADMIN"
				// counts as the current user "admin". Elsewhere the match is exact. A null remote
				// user never matches.
				currentuserselected |= 
					(windows && su[i].equalsIgnoreCase( current_user )) 
					|| (su[i].equals( current_user ));			}
		}
		// Get the mapping of user<role>s.
		Map map = bdb.getMappings();
		// Get a HashSet containing all users with admin role in map.
		HashSet adminUsers = new HashSet();
		// Admins are counted from the session bean's mapping, not from the repository.
		Iterator itr = map.keySet().iterator();
		while (itr.hasNext()) {
			String usr = (String)itr.next();
			Set roles = (Set)map.get(usr);
			if (
				roles != null
			&& roles.contains(getAdminRole())) {
				adminUsers.add(usr);
			}
		}
		// log the logged-in user, and the flag if that user was selected in this HTML request
		if (logger.isLoggable(Level.FINER)) 
			logger.logp(
					Level.FINER,
					CLASSNAME,
					methodName,
					"current_user = "
						+ current_user
						+ ", selectedSelf = "
						+ currentuserselected);
		// get previous sort settings from HTTP request
		String old_sort_key = request.getParameter(PARAM_MAIN_OLD_SORT_KEY);
		String old_sort_dir = request.getParameter(PARAM_MAIN_OLD_SORT_DIR);
		boolean old_sort_specified = request.getParameter(PARAM_MAIN_OLD_SORT_SPECIFIED) != null 
											&& request.getParameter(PARAM_MAIN_OLD_SORT_SPECIFIED).equalsIgnoreCase( "true" );
		// If either sort value is missing, both take the defaults, so a key is never paired with a
		// stray direction. The sort is restored later whether or not the form marked it specified.
		if (old_sort_key == null || old_sort_dir == null) {
			// log warning
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASSNAME, methodName, "Unable to retrieve sort info, using 'main.display.user' and 'ASCENDING'." );
			// set default user sort settings
			old_sort_key = SORT_KEY_USER;
			old_sort_dir = SORT_DIR_ASC;
		}
		boolean old_sort_specified_to_be_used = true;
		// get previous filter settings from HTTP request
		String old_filter_key = request.getParameter(PARAM_MAIN_OLD_FILTER_KEY);
		String old_filter_pattern = request.getParameter(PARAM_MAIN_OLD_FILTER_PATTERN);
		boolean old_filter_specified = request.getParameter(PARAM_MAIN_OLD_FILTER_SPECIFIED) != null && request.getParameter(PARAM_MAIN_OLD_FILTER_SPECIFIED).equalsIgnoreCase("true");
		boolean old_filter_specified_to_be_used = false;
		if (old_filter_specified) {
			// Reached only when the form marked the filter as specified. A missing key or pattern
			// then sets both to USER and "*" together.
			if (old_filter_key == null || old_filter_pattern == null) {
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASSNAME, methodName, "Unable to retrieve filter info, using 'USER' and '*'." );
				old_filter_key = FILTER_KEY_USER;
				old_filter_pattern = "*";
			}
			old_filter_specified_to_be_used = true;
		}
		// check if Logout has been requested from view panel
		if (request.getParameter(ACTION_MAIN_LOGOUT) != null) {
			// log action requested
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, methodName, "Action = " + ACTION_MAIN_LOGOUT );
			// log user selection
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, methodName, sb.toString());
			// check if any of the selected users include the currently logged-in user
			if (currentuserselected) {
				// Logout is refused as a whole when the current user is selected. No other
				// selected session is ended either.
				StatusMessage sm =
					new StatusMessage();
				sm.setStatus(2);
				sm.setText(
					rb.getString(
						"error.message.logging_out_self"));
				PortletUtils.addStatusMessage(request, sm);
				// redisplay current view page, with status message
				response.setRenderParameter(
					SELECTED_PAGE,
					PAGE_REF_MAIN);
			} else {
				// Ending sessions leaves role mappings unchanged. An empty selection ends none and
				// just redraws the main page.
				Iterator userItr = selected.iterator();
				// end the sessions of all selected users
				while (userItr.hasNext()) {
					String su = (String) userItr.next();
					SessionUtil.invalidateUserSession(su);
				}
				// return view JSP page
				response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MAIN);
			}
		} else if (request.getParameter(ACTION_MAIN_ADD) != null) {
			// log requested action
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, methodName, "Action = " + ACTION_MAIN_ADD );
			// set URL to return to user
			response.setRenderParameter(SELECTED_PAGE, PAGE_REF_ADD);
		} else if (request.getParameter(ACTION_MAIN_REMOVE) != null) {
			// log requested action
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, methodName, "Action = " + ACTION_MAIN_REMOVE );
			// log user selection set
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, methodName, sb.toString());
			// Refused when the selection covers every user holding the admin role. With admins {a,
			// b}, selecting {a, b, c} is refused, while {a, c} goes ahead because b keeps the
			// role. This check comes before the self check, so a selection hitting both reports
			// removing_admins.
			if (selected.containsAll(adminUsers)) {
				// return error to user, indicating that the selection covers
				// all admin users, which cannot be removed
				StatusMessage sm =
					new StatusMessage();
				sm.setStatus(2);
				sm.setText(rb.getString("error.message.removing_admins"));
				PortletUtils.addStatusMessage(request, sm);
				// redisplay current view page, with status message
				response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MAIN);
			} else if (currentuserselected) {
				// return error to user, indicating that selected users include the 
				// currently logged-in user
				StatusMessage sm =
					new StatusMessage();
				sm.setStatus(2);
				sm.setText(rb.getString("error.message.removing_self"));
				PortletUtils.addStatusMessage(request, sm);
				// redisplay current view page, with status message
				response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MAIN);
			} else {
				// Collect the selected users into an array.
				String[] users = (String[]) selected.toArray( new String[0] );
				// create an array of null role sets, as no roles are assigned to user
				HashSet[] us = new HashSet[users.length];
				// users[i] and us[i] stay index-aligned for setUsersRoles. Each selected user's
				// session is ended in this same pass, before the mappings change.
				for ( int i = 0; i < us.length; i++ ) {
					SessionUtil.invalidateUserSession( users[i] );
					us[i] = null;
				}
				// params 'users' and 'us' implicitly and inherently correspond to
				// each other.  users[0] has no associated roles, users[1] has no
				// associated roles, etc.
				bdb.setUsersRoles( users, us );
				// reload updated view page
				response.setRenderParameter( SELECTED_PAGE, PAGE_REF_MAIN );
			}
		} else if (request.getParameter(ACTION_MAIN_FILTER) != null) {// log selected action
			if (logger.isLoggable(Level.FINER))
				logger.logp(Level.FINER, CLASSNAME, methodName, "Action = " + ACTION_MAIN_FILTER );
			// retrieve actual filter command sent by user
			String filter_command = request.getParameter(ACTION_MAIN_FILTER);
			// log requested action
			logger.logp(Level.FINER, CLASSNAME, methodName, "filter_command = '" + filter_command + "'");
			// check for one of the filter commands
			if (ACTION_MAIN_FILTER_CLEAR.equals(filter_command)) {
				// clear filter settings
				response.setRenderParameter( SELECTED_FILTER_KEY, "" );
				// Clearing sends empty strings, and the old filter is not restored afterwards.
				response.setRenderParameter( SELECTED_FILTER_PATTERN, "" );
			} else {
				// get filter info from HTTP request
				String new_filter_key = request.getParameter(PARAM_MAIN_FILTER_KEY);
				String new_filter_pattern = request.getParameter(PARAM_MAIN_FILTER_PATTERN);
				// Both values default together when either one is missing.
				if (new_filter_key == null ||	new_filter_pattern == null) {
					// log warning
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, methodName, "Unable to retrieve filter info, using 'USER' and '*'." );
					// set default user filter settings
					new_filter_key = FILTER_KEY_USER;
					new_filter_pattern = "*";
				}
				// set updated filter settings
				response.setRenderParameter( SELECTED_FILTER_KEY, new_filter_key );
				response.setRenderParameter( SELECTED_FILTER_PATTERN, new_filter_pattern );
			}
			// Must stay false here, or the restore block below would put the old filter back over
			// the one just set.
			old_filter_specified_to_be_used = false;			
			// return view JSP page
			response.setRenderParameter( SELECTED_PAGE, PAGE_REF_MAIN );
		} else if (request.getParameter( ACTION_MAIN_SORT ) != null ) {
			// log requested action
			if (logger.isLoggable( Level.FINER ))
				logger.logp( Level.FINER, CLASSNAME, methodName, "Action = " + ACTION_MAIN_SORT );
			// get previous (current) sort info
			String current_sort_key = old_sort_key;
			// Worked example: with the view sorted by main.display.user ASCENDING, choosing user
			// again yields DESCENDING. Choosing it once more yields ASCENDING, and choosing
			// main.display.roles starts at ASCENDING.
			String current_sort_dir = old_sort_dir;
			// get selected sort category from HTTP request
			String new_sort_key = request.getParameter(ACTION_MAIN_SORT);
			// set sort direction to 'ascending' to start
			String new_sort_dir = SORT_DIR_ASC;
			// check if repeated category has been selected
			if ( current_sort_key.equals( new_sort_key )) {
				// flip sort direction as the same category is selected
				if ( current_sort_dir.equals( SORT_DIR_DSC ) )
					new_sort_dir = SORT_DIR_ASC;
				else 
					new_sort_dir = SORT_DIR_DSC;
			}			
			// log current configuration
			if (logger.isLoggable( Level.FINER ))
				logger.logp(
					Level.FINER, 
					CLASSNAME, 
					methodName, 
					"new_sort_key = '" 
						+ new_sort_key
						+ "', new_sort_dir = '"
						+ new_sort_dir
						+ "', old_sort_key = '" 
						+ current_sort_key
						+ "', old_sort_dir = '"
						+ current_sort_dir
						+ "'" );
			// A missing sort parameter compares unequal above, so this default replaces whatever
			// direction was computed there.
			if (new_sort_key == null ) {
				// Set default sort info
				if (logger.isLoggable(Level.FINE))
					logger.logp( Level.FINE, CLASSNAME, methodName, "Unable to retrieve sort info, using 'main.display.user' and 'ASCENDING'." );
				new_sort_key = SORT_KEY_USER;
				new_sort_dir = SORT_DIR_ASC;
			}
			// put updated sort settings into HTTP response
			response.setRenderParameter( SELECTED_SORT_KEY, new_sort_key );
			response.setRenderParameter( SELECTED_SORT_DIR, new_sort_dir );	
			// Must stay false here, or the restore block below would overwrite the new key and
			// direction with the old ones.
			old_sort_specified_to_be_used = false;		
			// redirect user to view JSP page
			response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MAIN);
		} else {
			// log invalid action
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, methodName, "Invalid action");
		}
		// with a request for sort or filter, give new sort/filter value.
		// with any other request, put sort/filter back to old value.
		if ( old_sort_specified_to_be_used ) {
			// Render parameters set in processAction replace the previous ones, so every non-sort
			// action must resend the old sort or the view loses it. This block runs after the
			// action branches. A sort action clears the flag so its new values are not overwritten
			// here.
			response.setRenderParameter( SELECTED_SORT_KEY, old_sort_key );
			response.setRenderParameter( SELECTED_SORT_DIR, old_sort_dir );
		}
		// Unlike sort, the old filter is resent only when the form marked it as specified. A
		// filter action clears the flag so its new or cleared settings stay in effect.
		if ( old_filter_specified_to_be_used ) {
			response.setRenderParameter( SELECTED_FILTER_KEY, old_filter_key );
			response.setRenderParameter( SELECTED_FILTER_PATTERN, old_filter_pattern );
		}
		// log exiting event
		if (logger.isLoggable(Level.FINER)) 
			logger.exiting( CLASSNAME, methodName );
		return;	
	}
	/**
	 * Handle action performed from 'modify.jsp'
	 * This method processes a request which was issued from the modify role mapping page.
	 * The available actions are: Apply, OK, Cancel, and Reset.
	 * @param request ActionRequest containing form data
	 * @param response ActionResponse generated during this action
	 * @param bdb Bean that contains the state of all the views and action information
	 * @throws IOException Input/Output exception
	 */
	private void processModify(
	ActionRequest request,
	ActionResponse response,
	RoleMappingDataBean bdb)
	throws PortletException, IOException {
		final String methodName = "processModify( ActionRequest request, ActionResponse response )";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName);
		// retrieve user info from HTTP request
		String selected_user = request.getParameter(PARAM_MODIFY_USER);
		// log selected user
		if (logger.isLoggable(Level.FINER))
			logger.logp( Level.FINER, CLASSNAME, methodName, "Selected user: " + selected_user );
		// Get the mapping of user<role>s.
		Map map = bdb.getMappings();
		// Get a HashSet containing all users with admin role in map.
		HashSet adminUsers = new HashSet();
		// get a Set of users
		Iterator itr = map.keySet().iterator();
		// iterate through user list
		while (itr.hasNext()) {
			// get username, and roles to which the user is mapped
			String usr = (String) itr.next();
			// get role list from the map
			Set roles = (Set) map.get(usr);
			// check if admin role is included in list of roles
			if (
				roles != null
				&& roles.contains(getAdminRole())) {
				// record admin user
				adminUsers.add(usr);
			}
		}
		// check if apply or ok button has been selected from Modify panel
		if (request.getParameter(ACTION_MODIFY_APPLY) != null
		|| request.getParameter(ACTION_MODIFY_OK) != null) {
			// log selected action
			if (logger.isLoggable(Level.FINER)) {
				if (request.getParameter(ACTION_MODIFY_APPLY) != null)
					logger.logp(Level.FINER, CLASSNAME, methodName, "Action = " + request.getParameter(ACTION_MODIFY_APPLY));
				else if (request.getParameter(ACTION_MODIFY_OK) != null)
					logger.logp(Level.FINER, CLASSNAME, methodName, "Action = " + request.getParameter(ACTION_MODIFY_OK));
			}
			// Get all roles that are selected
			HashSet selectedRoles = new HashSet();
			// Null when no role box is ticked.
			String[] sr = request.getParameterValues(PARAM_MODIFY_ROLES);
			StringBuffer sb = new StringBuffer("selectedRoles: ");
			// No ticked role box gives an empty role set. That set is saved for the user unless
			// the admin check below refuses it, whereas the add page refuses this case outright.
			if (sr == null) {
				sb.append("null");
			} else {
				for (int i = 0; i < sr.length; i++) {
					sb.append("\n  " + sr[i]);
					selectedRoles.add(sr[i]);
				}
			}
			// log user<role> assignment
			if (logger.isLoggable(Level.FINER))
				logger.logp(
					Level.FINER,
					CLASSNAME,
					methodName,
					sb.toString());
			// retrieve j.u.r.ResourceBundle reference for the com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources 
			// for the locale of the current request
			ResourceBundle rb =
				ResourceBundle.getBundle(
					"com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources",
					request.getLocale());
			// check if user has disappeared while we were modifying roles
			if (bdb.getUserRoles(selected_user) == null) {
				// return to Modify panel because user does not exist any more
				// display error message to user
				StatusMessage sm =
					new StatusMessage();
				// The mapping may have lost this user since the page was drawn. The edit is
				// refused and the modify page stays open.
				sm.setStatus(2);
				sm.setText(rb.getString("error.message.user_missing"));
				PortletUtils.addStatusMessage(request, sm);
				// keep the Modify view as active
				response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MODIFY);
			} else if (!selectedRoles.contains(getAdminRole()) && adminUsers.size() == 1 && adminUsers.contains(selected_user)) {
				// return to Modify page because last admin role is being removed and that can't be done.
				// display error message to user
				StatusMessage sm =
					new StatusMessage();
				// Reached when the edited user is the only admin and the submitted roles drop the
				// admin role. With admins {a}, saving a without it is refused; with admins {a, b},
				// it goes ahead.
				sm.setStatus(2);
				sm.setText(rb.getString("error.message.removing_admin_role"));
				PortletUtils.addStatusMessage(request, sm);
				// keep the Modify view as active
				response.setRenderParameter(SELECTED_USER, selected_user);
				response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MODIFY);
			} else {
				bdb.setUserRoles(selected_user, selectedRoles);
				if (request.getParameter(ACTION_MODIFY_APPLY) != null) {
					// Apply reopens the modify page on the same user through SELECTED_USER. OK
					// returns to the main page without it.
					response.setRenderParameter(SELECTED_USER, selected_user);
					response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MODIFY);
				} else if (request.getParameter(ACTION_MODIFY_OK) != null) {
					response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MAIN);
				}
			}
		// check that Cancel was selected
		} else if (request.getParameter(ACTION_MODIFY_CANCEL) != null) {
			// log action
			if (logger.isLoggable(Level.FINER)) 
				logger.logp(Level.FINER, CLASSNAME, methodName, "Action = " + ACTION_MODIFY_CANCEL );
			// goto view jsp page
			response.setRenderParameter( SELECTED_PAGE, PAGE_REF_MAIN );
		} else if (request.getParameter(ACTION_MODIFY_RESET) != null) {
			// log selected action
			if (logger.isLoggable(Level.FINER))
				logger.logp( Level.FINER, CLASSNAME, methodName, "Action = " + ACTION_MODIFY_RESET );
			// user selected user during reset
			response.setRenderParameter(SELECTED_USER, selected_user);
			// set URL to return to user
			response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MODIFY);
		} else {
			// log invalid action
			if (logger.isLoggable(Level.WARNING)) 
				logger.logp(Level.WARNING, CLASSNAME, methodName, "Invalid action");
		}
		// log exiting event
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
		return;
	}
	/**
	 * Handle action performed from 'add.jsp'
	 * This method processes a request which was issued from the add role mapping page.
	 * The available actions are: Apply, OK, Cancel, and Reset.
	 *  
	 * @param request ActionRequest containing form data
	 * @param response ActionResponse generated during this action
	 * @param bdb Bean that contains the state of all the views and action information
	 * @throws IOException Input/Output exception
	 */
	private void processAdd(ActionRequest request, ActionResponse response, RoleMappingDataBean bdb)
	throws PortletException, IOException {
		final String methodName = "processAdd( ActionRequest request, ActionResponse response )";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName);	
		// get a j.u.r.ResourceBundle reference for the com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources
		// for the locale of the current request
		ResourceBundle rb = ResourceBundle.getBundle( "com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources", request.getLocale() );
		// retrieve user info from HTTP request
		String selected_user = request.getParameter(PARAM_ADD_USER);
		// retrieve the set of existing users
		Set existing_users = bdb.getMappings().keySet();		
		// check if on Windows
		String osname = System.getProperty("os.name");
		// On Windows, a typed name that equals a repository user ignoring case takes the
		// repository spelling. So "ADMIN" becomes "admin", and the duplicate check below can
		// refuse it. The first match wins.
		if ( osname != null && ( osname.toUpperCase().startsWith( "WIN" ) || osname.toLowerCase().startsWith("win") )) {
			RoleService rsi = null;
			try { 
				rsi = new RoleServiceImpl(); 
			} catch ( RoleRepositoryNotLoadedException rrnle ) {
				logger.severe("Could not load repository"+rrnle);
			}
			// Get the mapping of user<role>s from the repository; with no repository the typed
			// name stays as it is.
			Map map = rsi == null ? new HashMap() : rsi.getAllUsrRoleMaps();
			// get a Set of users
			Iterator itr = map.keySet().iterator();
			// iterate through user list
			while (itr.hasNext()) {
				String usr = (String) itr.next();
				// use the stored spelling of a user that matches in disregard to case
				if (usr.equalsIgnoreCase(selected_user)) { 
					selected_user = usr;
					break;
				}
				
			}
		}
		// log selected user
		if (logger.isLoggable(Level.FINER))
			logger.logp( Level.FINER, CLASSNAME, methodName, "Selected user: " + selected_user );
		// check if apply or ok button has been selected from Add panel
		if ((request.getParameter(ACTION_ADD_APPLY) != null
		|| request.getParameter(ACTION_ADD_OK) != null)) {
			// log selected action
			if (logger.isLoggable(Level.FINER)) {
				if (request.getParameter(ACTION_ADD_APPLY) != null)
					logger.logp( Level.FINER, CLASSNAME, methodName, "Action = " + request.getParameter(ACTION_ADD_APPLY));
				else if (request.getParameter(ACTION_ADD_OK) != null)
					logger.logp( Level.FINER, CLASSNAME, methodName, "Action = " + request.getParameter(ACTION_ADD_OK));
			}
			// Null, blank or whitespace-only names and names already mapped all get the same
			// user_exists message. The name is tested trimmed but stored as typed.
			if (selected_user == null || selected_user.trim().equals("") || existing_users.contains(selected_user)) {
				// return to Add panel
				// display error message to user, must give a non-empty, non-null value
				StatusMessage sm = new StatusMessage();
				sm.setStatus(2);
				sm.setText(rb.getString("error.message.user_exists"));
				PortletUtils.addStatusMessage(request, sm);
				// load add JSP page to display error message
				response.setRenderParameter(SELECTED_PAGE, PAGE_REF_ADD);
			} else {
				// Get all roles that are selected
				HashSet selectedRoles = new HashSet();
				String[] sr = request.getParameterValues(PARAM_ADD_ROLES);
				StringBuffer sb = new StringBuffer("selectedRoles: ");
				// Adding a user with no role is refused here, unlike the modify page, which saves
				// an empty role set.
				if (sr == null) {
					// Single quotes are doubled so MessageFormat prints apostrophes from the
					// bundle text instead of reading them as quote marks. For "can't add {0}" and
					// user "bob", the doubled pattern gives "can't add bob", while the raw pattern
					// would print "cant add {0}".
					String msg = MessageFormat.format(rb.getString("error.message.undeclared_role").replaceAll("'","''"), selected_user);
					StatusMessage sm = new StatusMessage();
					sm.setStatus(2);
					sm.setText(msg);
					PortletUtils.addStatusMessage(request, sm);
					// load add JSP page to display error message
					response.setRenderParameter(SELECTED_PAGE, PAGE_REF_ADD);
				} else {
					for (int i = 0; i < sr.length; i++) {
						sb.append("\n  " + sr[i]);
						selectedRoles.add(sr[i]);
					}
					// log user<role> assignment
					if (logger.isLoggable(Level.FINER))
						logger.logp(Level.FINER, CLASSNAME, methodName, sb.toString());
					// The user is added before any success message is built. OK adds no messages
					// and goes to the main page.
					bdb.setUserRoles(selected_user, selectedRoles);
					// report each added role to the user
					if (request.getParameter(ACTION_ADD_APPLY) != null) {
						for (int i = 0; i < sr.length; i++){
							// This text is formatted without doubling apostrophes, so any
							// apostrophe in the status.message.successful_add entry must already
							// be written as two single quotes. One message is added per submitted
							// role value. Repeated values give repeated messages, even though
							// selectedRoles keeps each role once.
							String msg = MessageFormat.format(rb.getString("status.message.successful_add"), selected_user, sr[i]);
							StatusMessage sm = new StatusMessage();
							// Success reports use status 0, while every refusal in this class uses
							// 2.
							sm.setStatus(0);
							sm.setText(msg);
							PortletUtils.addStatusMessage(request, sm);
						}
						// reload add page
						response.setRenderParameter(SELECTED_PAGE, PAGE_REF_ADD);						
					} else if (request.getParameter(ACTION_ADD_OK) != null) {
						// goto view jsp page
						response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MAIN);
					}
				}
			}
		// check that Cancel was pressed
		} else if (request.getParameter(ACTION_ADD_CANCEL) != null) {
			// log action
			if (logger.isLoggable(Level.FINER)) 
				logger.logp(Level.FINER, CLASSNAME, methodName, "Action = " + ACTION_ADD_CANCEL);
			// goto view jsp page
			response.setRenderParameter(SELECTED_PAGE, PAGE_REF_MAIN);
		// check that Reset was pressed
		} else if (request.getParameter(ACTION_ADD_RESET) != null) {
			// log action
			if (logger.isLoggable(Level.FINER))
				logger.logp( Level.FINER, CLASSNAME, methodName, "Action = " + ACTION_ADD_RESET);
			// set URL to return to user
			response.setRenderParameter(SELECTED_PAGE, PAGE_REF_ADD);
		} else {
			// log invalid action
			if (logger.isLoggable(Level.WARNING))
				logger.logp(Level.WARNING, CLASSNAME, methodName, "Invalid action");
		}
		// log exiting event
		if (logger.isLoggable(Level.FINER))
			logger.exiting( CLASSNAME, methodName );
		return;
	}	
	/**
	 * Default handler for view rendering.
	 * The doView method is responsible for loading and calling the
	 * appropriate JSP page, which will be used to show the view of
	 * this specific portlet instance to the end user.
	 * If no page was selected by the last action, then nextpage is
	 * forced to view.jsp, the primary view of the portlet application.
	 * The chosen JSP page is then included through the portlet
	 * context's request dispatcher.
	 * @param request The RenderRequest associated with the request
	 * @param response The RenderResponse associated with the render
	 * @return nothing
	 */
	public void doView(
	RenderRequest request,
	RenderResponse response)
	throws PortletException, IOException {	
		final String methodName = "doView( RenderRequest request, RenderResponse response )";
		// log entering event
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName);
		// page selected by the last action
		String nextpage = request.getParameter(SELECTED_PAGE);
		// Anything other than the add or modify page, including a missing or unknown value, falls
		// back to view.jsp. So only these three paths reach the dispatcher.
		if (!PAGE_REF_ADD.equals(nextpage) && !PAGE_REF_MODIFY.equals(nextpage))
			nextpage = PAGE_REF_MAIN;
		// The content type is set before the JSP include writes the response body.
		response.setContentType("text/html");
		// Called for its side effects: it creates the session bean if needed and refreshes paging
		// settings and view prerequisites before the JSP reads them. The returned bean is not
		// needed here.
		getRoleMappingDataBean(request);
		getPortletContext()
			.getRequestDispatcher(nextpage)
			.include(request, response);
		// log exiting event
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
	}		
	/** 
	* 
	* The Portlet API calls this method when a user clicks on the Help
	* icon for your portlet.
	*
	* @param request RenderRequest associated with a portlet help mode
	* @param response RenderResponse associated with a portlet help mode
	*
	*/
	public void doHelp(
		RenderRequest request, 
		RenderResponse response) 
		throws PortletException, IOException {
		final String methodName = "doHelp(RenderRequest,RenderResponse)";
		// log entering event
		logger.entering(CLASSNAME, methodName);
		EclipseHelp.portletHelp(
			request, 
			response,
			"com.ibm.isclite.cp.help/useauthor.html" );
		// log exiting event
		logger.exiting(CLASSNAME, methodName);
	}	
	/**
	 * Read RoleMappingDataBean from the current PortletSession, or
	 * if no value has been set for the 'portletMasterBean' session 
	 * attribute, then create a new 'RoleMappingDataBean' instance.
	 * Called from doView and processAction.
	 * @param request The PortletRequest associated with the session to query
	 * @return Returns a RoleMappingDataBean from the PortletSession attribute,
	 * or null if there is no portlet session yet
	 */
	private RoleMappingDataBean getRoleMappingDataBean(PortletRequest request) {
		final String methodName = "getRoleMappingDataBean(PortletRequest)";
		if (logger.isLoggable(Level.FINE))
			logger.entering(CLASSNAME, methodName);
		PortletSession session = request.getPortletSession();
		if (session == null) {
			logger.logp(Level.FINE, CLASSNAME, "getRoleMappingDataBean", "No portlet session yet");
			return null;
		}
		RoleMappingDataBean bdb =
			(RoleMappingDataBean) session.getAttribute("portletMasterBean");
		// One bean per portlet session, stored under "portletMasterBean" and reused by later
		// actions and renders.
		if (bdb == null) {
			// there is no current role-mapping data bean, so create a default one
			bdb = new RoleMappingDataBean();
			session.setAttribute("portletMasterBean", bdb);
		}
		// poke the PortletUtils to refresh/update max view settings
		PortletUtils.updatePagingSettings(request, bdb.getMappings().size());
		// poke the PortletUtils to load the view prerequisites
		PortletUtils.loadViewPrerequisites(request);
		if (logger.isLoggable(Level.FINE))
			logger.exiting(CLASSNAME, methodName);
		return bdb;
	}	
	/**
	 * Read the title to be used by the Portal Server.
	 * The title is read from the 'javax.portlet.title' key of the
	 * RoleManagementResources bundle for the user's locale.
	 *  
	 * @param request RenderRequest sent by the Portal Server
	 * @return String title to be used within the web page
	 */
	protected String getTitle(RenderRequest request) {
		final String methodName = "getTitle()";
		logger.entering(CLASSNAME, methodName);
		// create return variable
		String title = "";
		// get Locale object from current request
		Locale locale = request.getLocale();
		ResourceBundle rb = null;
		// A missing bundle or a missing title key is logged, and the title stays empty.
		try {
			// load j.u.r.ResourceBundle with res ID RoleManagementResources.properties
			rb = ResourceBundle.getBundle( "com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources", locale );
			// read property from selected locale, and that specific res ID
			title = rb.getString("javax.portlet.title");
		} catch (MissingResourceException mre) {
			// log catch event
			if (logger.isLoggable( Level.SEVERE ) )
				logger.logp( 
					Level.SEVERE, 
					CLASSNAME, 
					methodName, 
					"unable to find com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources resource for lang : "
						+ locale
						+ " : " 
						+ mre.getMessage() );
		}
		// log exiting event
		logger.exiting(CLASSNAME, methodName);
		return title;
	}
}
