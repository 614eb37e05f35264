/*
 * Tests the role management portlet, which maps user IDs to roles kept in userroles.properties
 * under HOME. Every action runs as "admin", both as the session user and as the remote user.
 * Results are read from four places: the render parameters an action sets (next JSP, selected
 * user, sort and filter state), the RoleMappingDataBean in the portlet session, the repository
 * file, and the last status message shown by a render. After each test the repository is written
 * back to its starting mappings, so tests do not see each other's changes.
 */
package com.ibm.isclite.roles.rolemanagement;

import static com.ibm.isclite.ConsoleTestSupport.HOME;
import static com.ibm.isclite.ConsoleTestSupport.in;
import static com.ibm.isclite.ConsoleTestSupport.login;
import static com.ibm.isclite.ConsoleTestSupport.portlet;
import static com.ibm.isclite.ConsoleTestSupport.portletSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.isclite.ConsoleTestSupport;
import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.portlet.StatusMessage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

public class RoleManagementTest {

    /**
     * The repository file that tests read back to check what the portlet stored.
     */
    private static final Path REPOSITORY = HOME.resolve("userroles.properties");

    private RoleManagement portlet;
    private MockPortletSession session;
    @Before
    public void logInAsAdmin() throws Exception {
        portlet = portlet(new RoleManagement(), "com.ibm.isclite.roles.rolemanagement.nl.RoleManagementResources");
        session = portletSession("admin");
    }

    /**
     * Writes the starting state back through the bean: admin holds administrator and operator
     * holds operator. The null role sets for carol and root clear any roles a test gave them.
     */
    @After
    public void restoreTheRepository() throws Exception {
        bean().setUsersRoles(new String[] {"admin", "operator", "carol", "root"},
                new Set[] {new HashSet<String>(Arrays.asList("administrator")), new HashSet<String>(Arrays.asList("operator")), null, null});
    }

    /**
     * Reads the bean from the portlet session, so it needs a render or action to have run first;
     * every test below does one.
     */
    private RoleMappingDataBean bean() {
        return (RoleMappingDataBean) session.getAttribute("portletMasterBean");
    }

    private MockActionResponse act(String... parameters) throws Exception {
        MockActionRequest request = in(session, new MockActionRequest());
        // The remote user is who the portlet treats as "yourself" when refusing self-removal and
        // self-logout.
        request.setRemoteUser("admin");
        return ConsoleTestSupport.act(portlet, request, parameters);
    }

    /**
     * Renders once and returns the text of the newest status message; it throws if no message was
     * queued.
     */
    private String lastMessage() throws Exception {
        MockRenderRequest request = in(session, new MockRenderRequest());
        portlet.render(request, new MockRenderResponse());
        List messages = (List) request.getAttribute("iscInlineStatusMessages");
        return ((StatusMessage) messages.get(messages.size() - 1)).getText();
    }

    @Test
    public void viewShowsTheRepositorysMappings() throws Exception {
        MockRenderRequest request = in(session, new MockRenderRequest());
        MockRenderResponse response = new MockRenderResponse();
        portlet.render(request, response);
        assertEquals("/WEB-INF/jsp/view.jsp", response.getIncludedUrl());
        // The view's bean mirrors the repository: admin has administrator, three roles exist in
        // all, and admin is logged in through the portlet session.
        assertEquals(new HashSet<String>(Arrays.asList("administrator")), bean().getUserRoles("admin"));
        assertEquals(new HashSet<String>(Arrays.asList("administrator", "operator", "monitor")), bean().getAllRoles());
        assertTrue(bean().isUserLoggedIn("admin"));
    }

    @Test
    public void addingAUserStoresTheRolesInTheRepository() throws Exception {
        // main.add opens the add form; OK saves and returns to the view, and the repository then
        // holds carol=monitor.
        assertEquals("/WEB-INF/jsp/add.jsp", act("main.add", "x").getRenderParameter(RoleManagement.SELECTED_PAGE));
        assertEquals("/WEB-INF/jsp/view.jsp", act("add.user", "carol", "add.roles", "monitor", "add.ok", "x").getRenderParameter(RoleManagement.SELECTED_PAGE));
        assertTrue(new String(Files.readAllBytes(REPOSITORY), "ISO-8859-1").contains("carol=monitor"));
        // Apply saves but stays on the add form and confirms the change in a status message.
        assertEquals("/WEB-INF/jsp/add.jsp", act("add.user", "root", "add.roles", "monitor", "add.apply", "x").getRenderParameter(RoleManagement.SELECTED_PAGE));
        assertEquals("User root now has the role monitor.", lastMessage());
        // carol already has a role from the OK above, so adding her again is refused.
        act("add.user", "carol", "add.roles", "operator", "add.apply", "x");
        assertEquals("Give a user ID that has no roles yet.", lastMessage());
        // A user with no role selected is refused.
        act("add.user", "dave", "add.apply", "x");
        assertEquals("Select at least one role for dave.", lastMessage());
    }

    @Test
    public void removingEveryAdministratorOrOneselfIsRefused() throws Exception {
        // Removing both admin and operator would leave no administrator, so the removal is
        // refused.
        act("main.checkbox", "admin", "main.checkbox", "operator", "main.remove", "x");
        assertEquals("At least one user must keep the administrator role.", lastMessage());
        // With root made an administrator, removing admin next fails only because admin is the one
        // acting.
        act("add.user", "root", "add.roles", "administrator", "add.ok", "x");
        act("main.checkbox", "admin", "main.remove", "x");
        assertEquals("You cannot remove yourself.", lastMessage());
        // This removal succeeds, and the user drops out of both the bean and the repository file.
        act("main.checkbox", "operator", "main.remove", "x");
        assertNull(bean().getUserRoles("operator"));
        assertFalse(new String(Files.readAllBytes(REPOSITORY), "ISO-8859-1").contains("operator="));
    }

    @Test
    public void theLastAdministratorKeepsTheRole() throws Exception {
        // Taking administrator from the only administrator is refused; the form stays on modify
        // with admin still selected.
        MockActionResponse response = act("modify.user", "admin", "modify.roles", "operator", "modify.apply", "x");
        assertEquals("/WEB-INF/jsp/modify.jsp", response.getRenderParameter(RoleManagement.SELECTED_PAGE));
        assertEquals("admin", response.getRenderParameter(RoleManagement.SELECTED_USER));
        assertEquals("The last administrator cannot lose the administrator role.", lastMessage());
        // Changing a user who is not the last administrator is saved, so operator now holds only
        // monitor.
        act("modify.user", "operator", "modify.roles", "monitor", "modify.ok", "x");
        assertEquals(new HashSet<String>(Arrays.asList("monitor")), bean().getUserRoles("operator"));
    }

    @Test
    public void logoutEndsTheSelectedUsersSessionsButNotOnesOwn() throws Exception {
        // The operator's login session is what the later logout must invalidate.
        MockHttpSession operatorSession = login("operator", "operator-session");
        // Logging out the acting user is refused.
        act("main.checkbox", "admin", "main.logout", "x");
        assertEquals("You cannot log yourself out here.", lastMessage());
        act("main.checkbox", "operator", "main.logout", "x");
        assertTrue(operatorSession.isInvalid());
        assertFalse(SessionUtil.isUserLoggedIn("operator"));
    }

    @Test
    public void sortingTheSameColumnAgainTurnsTheDirection() throws Exception {
        // Sorting again on the previous sort key turns ASCENDING into DESCENDING.
        MockActionResponse response = act("main.old_sort_key", "main.display.roles", "main.old_sort_dir", "ASCENDING", "main.sort", "main.display.roles");
        assertEquals("DESCENDING", response.getRenderParameter(RoleManagement.SELECTED_SORT_DIR));
        // Filtering keeps the pattern and the sort direction passed in as the old direction.
        response = act("main.filter_key", "ROLES", "main.filter_pattern", "op*", "main.filter", "main.filter",
                "main.old_sort_key", "main.display.roles", "main.old_sort_dir", "DESCENDING");
        assertEquals("op*", response.getRenderParameter(RoleManagement.SELECTED_FILTER_PATTERN));
        assertEquals("DESCENDING", response.getRenderParameter(RoleManagement.SELECTED_SORT_DIR));
        // A filter value of main.filter_clear resets the pattern to an empty string.
        response = act("main.old_filter_key", "ROLES", "main.old_filter_pattern", "op*", "main.old_filter_specified", "true", "main.filter", "main.filter_clear");
        assertEquals("", response.getRenderParameter(RoleManagement.SELECTED_FILTER_PATTERN));
    }

    @Test
    public void cancelGoesBackToTheViewAndResetStaysOnTheForm() throws Exception {
        // Cancel returns to the view, while reset stays on its form; on the modify form, reset
        // keeps the user selected.
        assertEquals("/WEB-INF/jsp/view.jsp", act("add.cancel", "x").getRenderParameter(RoleManagement.SELECTED_PAGE));
        assertEquals("/WEB-INF/jsp/add.jsp", act("add.reset", "x").getRenderParameter(RoleManagement.SELECTED_PAGE));
        assertEquals("/WEB-INF/jsp/view.jsp", act("modify.user", "operator", "modify.cancel", "x").getRenderParameter(RoleManagement.SELECTED_PAGE));
        MockActionResponse response = act("modify.user", "operator", "modify.reset", "x");
        assertEquals("/WEB-INF/jsp/modify.jsp", response.getRenderParameter(RoleManagement.SELECTED_PAGE));
        assertEquals("operator", response.getRenderParameter(RoleManagement.SELECTED_USER));
    }
}
