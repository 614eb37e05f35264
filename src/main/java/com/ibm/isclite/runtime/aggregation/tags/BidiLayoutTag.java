/*
 * Includes its JSP tag body only when the request locale's language is on a fixed right-to-left
 * list.
 */
package com.ibm.isclite.runtime.aggregation.tags;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Evaluates its body once when the request's locale is written right to left.
 */
public class BidiLayoutTag extends TagSupport {

    private static final long serialVersionUID = 1L;

    private static final List<String> RTL_LANGUAGES = Arrays.asList("ar", "fa", "he", "iw", "ur", "yi");

    public static boolean isRightToLeft(Locale locale) {
        // Only the language part is compared, so any country variant matches; a null locale counts
        // as left to right.
        return locale != null && RTL_LANGUAGES.contains(locale.getLanguage());
    }

    public int doStartTag() {
        return isRightToLeft(pageContext.getRequest().getLocale()) ? EVAL_BODY_INCLUDE : SKIP_BODY;
    }
}
