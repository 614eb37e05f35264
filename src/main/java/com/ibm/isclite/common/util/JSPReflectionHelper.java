package com.ibm.isclite.common.util;

import javax.servlet.http.HttpServletRequest;

/**
 * The taskbar's answers for the pages that show the current console page.
 */
public class JSPReflectionHelper {

    public static String getCurrentPage(HttpServletRequest request) {
        return TaskbarUtil.getCurrentPage(request);
    }

    public static String getPageURL(HttpServletRequest request, String pageId) {
        return TaskbarUtil.getPageURL(request.getSession(), pageId);
    }
}
