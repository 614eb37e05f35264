package com.ibm.isclite.portlet.util;

import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.portlet.MasterBeanImpl;
import com.ibm.isclite.portlet.StatusMessage;
import com.ibm.isclite.runtime.Constants;
import com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag;
import com.ibm.portal.ObjectID;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;

/**
 * What the console's portlets share: status messages, the values their views read, paging and
 * closing pages.
 */
public class PortletUtils {

    private static final String MESSAGES = PortletUtils.class.getName() + ".statusMessages";
    private static final String MASTER_BEAN = "portletMasterBean";
    private static final String COMMON_BUNDLE = "com.ibm.isclite.portlet.nl.ISCAdminPortlets";

    /**
     * Keeps a message for the status panel until the next render.
     */
    public static void addStatusMessage(PortletRequest request, StatusMessage message) {
        PortletSession session = request.getPortletSession();
        List messages = (List) session.getAttribute(MESSAGES);
        if (messages == null) {
            messages = new ArrayList();
        }
        messages.add(message);
        session.setAttribute(MESSAGES, messages);
    }

    /**
     * Gives the view what it reads: the kept status messages (a render takes them), the session's
     * master bean, and the values of the fragments.
     */
    public static void loadViewPrerequisites(PortletRequest request) {
        PortletSession session = request.getPortletSession();
        List messages = (List) session.getAttribute(MESSAGES);
        if (messages == null) {
            messages = new ArrayList();
        } else if (request instanceof RenderRequest) {
            session.removeAttribute(MESSAGES);
        }
        request.setAttribute("iscInlineStatusMessages", messages);
        request.setAttribute(MASTER_BEAN, session.getAttribute(MASTER_BEAN));
        boolean rtl = BidiLayoutTag.isRightToLeft(request.getLocale());
        request.setAttribute("textDirection", rtl ? "rtl" : "ltr");
        request.setAttribute("alignLeft", rtl ? "right" : "left");
        request.setAttribute("imgRoot", request.getContextPath() + "/" + Constants.IMAGES_DIR);
        request.setAttribute("common", new LocalizationContext(ResourceBundle.getBundle(COMMON_BUNDLE, request.getLocale())));
        request.setAttribute("specific", COMMON_BUNDLE);
    }

    /**
     * Sets the paging window of the session's master bean over rowCount rows, on the page that the
     * view posts as currPage (else the bean's page), never past the last row.
     */
    public static void updatePagingSettings(PortletRequest request, int rowCount) {
        MasterBeanImpl.Paging paging = ((MasterBeanImpl) request.getPortletSession().getAttribute(MASTER_BEAN)).getPaging();
        int page = paging.getCurrPage();
        try {
            page = Integer.parseInt(request.getParameter("currPage"));
        } catch (NumberFormatException noPagePosted) {
            // stays on the bean's page
        }
        int lastPage = Math.max(1, (rowCount + MasterBeanImpl.Paging.ROWS_PER_PAGE - 1) / MasterBeanImpl.Paging.ROWS_PER_PAGE);
        page = Math.min(Math.max(page, 1), lastPage);
        paging.setCurrPage(page);
        paging.setStartRow((page - 1) * MasterBeanImpl.Paging.ROWS_PER_PAGE);
        paging.setEndRow(Math.min(page * MasterBeanImpl.Paging.ROWS_PER_PAGE, rowCount));
    }

    /**
     * Closes pages in the session's taskbar. The taskbar reads the session each time it loads, so
     * callers need not tell it (notify).
     */
    public static void closePages(PortletRequest request, PortletResponse response, String[] pageIds, boolean notify) {
        if (pageIds != null) {
            for (String pageId : pageIds) {
                closePage(request, response, pageId, notify);
            }
        }
    }

    /**
     * @return the page that is current once this one is closed
     */
    public static ObjectID closePage(PortletRequest request, PortletResponse response, String pageId, boolean notify) {
        String sessionId = request.getPortletSession().getId();
        TaskbarUtil.closePage(SessionUtil.getSession(sessionId), pageId);
        return new ObjectID(TaskbarUtil.GetCurrentPage(sessionId));
    }
}
