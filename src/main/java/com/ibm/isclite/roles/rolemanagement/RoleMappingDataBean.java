/*
 * Keeps an in-memory copy of every user's role set, fetched from a RoleService found through JNDI,
 * and writes back only the users edited since the last load. load() fills mappings, snapshots it
 * into original_mappings and clears modified_users. setUserRoles records an edit in mappings and
 * modified_users. save() pushes each modified user's set to the service, asks it to sync, then
 * calls load() so all three fields match the service again. The service is looked up again at the
 * start of load, save and getAllRoles.
 */
package com.ibm.isclite.roles.rolemanagement;

import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.indus.service.roles.RoleService;
import com.ibm.isclite.portlet.MasterBeanImpl;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class RoleMappingDataBean extends MasterBeanImpl {
	private static String CLASSNAME = RoleMappingDataBean.class.getName();
	private static Logger logger = Logger.getLogger( CLASSNAME );
	
	private RoleService roleservice;
	
	/**
	 * User name to role Set, as returned by the service; setUserRoles puts edits directly into
	 * this map.
	 */
	public Map mappings;
	/**
	 * Shallow copy taken at load time: keys are copied, but the role Set values are the same
	 * objects as in mappings.
	 */
	public Map original_mappings;
	
	/**
	 * Names whose entry was put since the last load; save writes only these users, so a change
	 * made to mappings by other means is not written.
	 */
	public Set modified_users;
	
	/**
	 * Loading here means a new bean already holds the service's current mappings.
	 */
	public RoleMappingDataBean() {
		super();
		String mn = "RoleMappingDataBean()";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, new Object[0] );
		
		load();
		
		if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, "Exiting" );
	}
	
	public Map getMappings() {
		final String mn = "getMappings()";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, new Object[0] );
		
		if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, "Exiting" );
		return mappings;
	}
	
	private void getRoleService() {
		final String mn = "getRoleService()";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, new Object[0] );
		
		PortletServiceHome psh = null;
		Context ctx = null;
		
		// Naming and service errors in this method are printed and not rethrown, and execution
		// continues with whatever was obtained; if the service is unavailable, roleservice keeps
		// the value from an earlier call.
		try {
			ctx = new InitialContext();
		} catch( NamingException e ) {
			e.printStackTrace();
		}

		try {
			psh = (PortletServiceHome) ctx.lookup( "portletservice/com.ibm.isclite.indus.service.roles.RoleService" );
			if( logger.isLoggable( Level.FINER )) logger.logp( Level.FINER, CLASSNAME, mn, "Got psh: " + psh );
		} catch( NameNotFoundException e ) {
			e.printStackTrace();
		} catch( NamingException e ) {
			e.printStackTrace();
		} finally {
			// Closed in finally so the context is released whether or not the lookup succeeded; a
			// close failure is ignored.
			try { if( ctx != null ) ctx.close(); } catch( NamingException e ) { }
		}

		if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, "Getting roleservice..." );

		try {
			roleservice = (RoleService) psh.getPortletService( RoleService.class );
			if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, "Got roleservice: " + roleservice );
		} catch( PortletServiceUnavailableException e ) {
			e.printStackTrace();
		}
		
		if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, "Exiting" );
	}
	
	public synchronized boolean load() {
		final String mn = "load()";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, new Object[0] );
		
		getRoleService();
		mappings = roleservice.getAllUsrRoleMaps();
		
		// Snapshot taken before any edit, so save can also visit users that later disappear from
		// mappings.
		original_mappings = new HashMap( mappings );
		modified_users = new HashSet();
		
		if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, "Exiting" );
		return true;
	}

	public synchronized void save() {
		final String mn = "save()";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, new Object[0] );
		
		getRoleService();

		Map orig = original_mappings;
		Map curr = mappings;
		
		Set orig_users = orig.keySet();
		Set curr_users = curr.keySet();
		
		// Union of old and new user names. Example: original {a, b}, current {a, b, c}, modified
		// {c}: all three are visited, but only setUsrRoleMap("c", …) is called.
		HashSet all_users = new HashSet();
		all_users.addAll( orig_users );
		all_users.addAll( curr_users );
		
		Iterator iter = all_users.iterator();
		while( iter.hasNext() ) {
			String user = (String) iter.next();
			
			// Check users for roles updates
			if( modified_users.contains(user) )
				roleservice.setUsrRoleMap( user, (Set) curr.get(user) );
		}
		
		// A sync failure is logged at SEVERE and swallowed; load() below still runs and rereads
		// the service.
		try {
			if( logger.isLoggable( Level.FINE ) ) logger.logp( Level.FINE, CLASSNAME, mn, "Syncing RoleService...");
			roleservice.sync();
		} catch(Exception ex) {
			logger.logp( Level.SEVERE, CLASSNAME, mn, "Syncing RoleService failed: " + ex );
		}
		
		// Reloading discards local edits and empties modified_users, so the next save writes only
		// newer edits.
		load();
		
		if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, "Exiting" );
	}
	
	public Set getAllRoles() {
		final String mn = "getAllRoles()";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, new Object[0] );

		getRoleService();
		
		Set roles = roleservice.getRoleList();
		
		// The role list is built only when FINER is enabled, avoiding string work otherwise.
		if( logger.isLoggable( Level.FINER ) ) {
			StringBuffer message = new StringBuffer();
			
			message.append( "Defined Roles: " );
			Iterator iter = roles.iterator();
			while( iter.hasNext() ) {
				message.append( "\n  " + (String) iter.next() );
			}
			
			if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, message.toString() );
		}
		
		return roles;
	}
	
	public Set getUserRoles( String userName ) {
		final String mn = "getUserRoles( String userName='" + userName + "' )";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, new Object[0] );

		// Returns null when the user has no entry. The name is used as given, with none of the
		// lower-casing that setUserRoles applies.
		Set roles = (Set) getMappings().get( userName );
		
		if( logger.isLoggable( Level.FINER ) && ( userName != null && !userName.equals("") ) ) {
			StringBuffer message = new StringBuffer();
			
			message.append( "Roles for user '" + userName + "': " );
			if( roles != null ) {
				Iterator iter = roles.iterator();
				while( iter.hasNext() ) {
					message.append( "\n  " + (String) iter.next() );
				}
			}
			
			if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, message.toString() );
		}
		
		if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, "Exiting" );
		return roles;
	}
	
	/**
	 * Each call saves at once, so every single-user update triggers a full save, sync and reload.
	 */
	public void setUserRoles( String userName, Set roles ) {
		final String mn = "setUserRoles( String userName, Set roles )";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, new Object[0] );

		setUserRoles( userName, roles, true );
		
		if( logger.isLoggable( Level.FINER ) ) logger.exiting( CLASSNAME, mn );
	}
	
	public void setUsersRoles( String[] userNames, Set[] roles ) {
		final String mn = "setUsersRoles( String[] userName, Set[] roles )";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, new Object[0] );
		
		// On a null or length mismatch nothing is changed or saved. Example: two names with one
		// role set only log a warning.
		if( userNames == null || roles == null || ( userNames.length != roles.length ) ) {
			logger.logp( Level.WARNING, CLASSNAME, mn, "User names and role sets do not match or are null." );
		} else {
			for( int i = 0; i < userNames.length; i += 1 ) {
				// Edits are collected without saving, then one save() covers the whole batch.
				setUserRoles( userNames[i], roles[i], false );
			}
			
			save();
			
			if( logger.isLoggable( Level.FINER ) ) logger.exiting( CLASSNAME, mn );
		}		
	}
	
	private void setUserRoles( String userName, Set roles, boolean saveChanges ) {
		// User names are stored in lower case on Windows and z/OS
		if( System.getProperty("os.name").indexOf("Windows") != -1 || System.getProperty("os.name").indexOf("z/OS") != -1 ) { 
			userName = userName.toLowerCase();
		}
		
		// Built only for the trace text. Example: roles {admin, monitor} give 'admin,monitor' in
		// the set's iteration order; the length > 1 test skips the comma before the first role,
		// since only the opening quote is present then.
		StringBuffer rolesBuffer = new StringBuffer();
		
		if( roles != null ) {
			rolesBuffer.append( "'" );
			Iterator iter = roles.iterator();
			while( iter.hasNext() ) {
				if( rolesBuffer.length() > 1 ) rolesBuffer.append( "," );
				rolesBuffer.append( iter.next() );
			}
			rolesBuffer.append( "'" );
		} else {
			rolesBuffer.append("null");
		}
		
		final String mn = "setUserRoles( String userName='" + userName + "', " + "Set roles=" + rolesBuffer.toString() + " )";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, new Object[0] );

		// A null role set is stored as a null value and passed as null to setUsrRoleMap on save.
		getMappings().put( userName, roles );
		modified_users.add(userName);
		
		if( saveChanges ) save();
	
		if( logger.isLoggable( Level.FINER ) ) logger.logp( Level.FINER, CLASSNAME, mn, "Exiting" );
	}
	
	public boolean isUserLoggedIn( String uid ) {
		final String mn = "isUserLoggedIn( String userName )";
		if( logger.isLoggable( Level.FINER ) ) logger.entering( CLASSNAME, mn, uid );
		
		boolean result = false;
		
		// Login state comes from SessionUtil, not from the role mappings held here.
		result = SessionUtil.isUserLoggedIn(uid);
		
		if( logger.isLoggable( Level.FINER ) ) logger.exiting( CLASSNAME, mn, new Boolean(result) );
		
		return result;
	}	
	
}
