package com.ibm.isclite.runtime.form;

import org.apache.struts.action.ActionForm;

/**
 * The console's login form, kept in the session as "loginForm" for the logged-in user.
 */
public class LoginForm extends ActionForm {

    private static final long serialVersionUID = 1L;

    private String username;

    public String getusername() {
        return username;
    }

    public void setusername(String username) {
        this.username = username;
    }
}
