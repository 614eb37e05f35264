/*
 * Drives the log-and-trace configuration portlet through its actions against the
 * logging.properties copy in the test console home. Each test starts with a logged-in portlet
 * session whose HTTP session has the log-and-trace page open. The file's bytes are saved before
 * each test and written back after it, so edits and deletions stay local to one test.
 */
package com.ibm.isclite.indus.LogAndTrace;

import static com.ibm.isclite.ConsoleTestSupport.HOME;
import static com.ibm.isclite.ConsoleTestSupport.in;
import static com.ibm.isclite.ConsoleTestSupport.portlet;
import static com.ibm.isclite.ConsoleTestSupport.portletSession;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.isclite.ConsoleTestSupport;
import com.ibm.isclite.common.util.SessionUtil;
import com.ibm.isclite.common.util.TaskbarUtil;
import com.ibm.isclite.portlet.StatusMessage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletSession;
import org.springframework.mock.web.portlet.MockRenderRequest;
import org.springframework.mock.web.portlet.MockRenderResponse;

public class ConfigurationPortletTest {

    private static final Path CONFIGURATION = HOME.resolve("logging.properties");
    private static final String PAGE = "com.ibm.isclite.indus.LogAndTrace.page;com.ibm.isclite.indus.LogAndTrace";
    /**
     * These values differ from the stored ones, so a test can tell whether an action kept, saved
     * or reverted them: for example, the stored log size is 1000000 against 200000 here.
     */
    private static final String[] VALID = {"MAXLOGFILESIZE", "200000", "MAXTRACEFILESIZE", "300000", "MAXNUMLOGFILES", "3",
        "MAXNUMTRACEFILES", "4", "LOGFORMATTER", "java.util.logging.XMLFormatter", "TRACEFORMATTER", "java.util.logging.SimpleFormatter"};

    private ConfigurationPortlet portlet;
    private MockPortletSession session;
    /**
     * The configuration is kept as raw bytes, so the restore is exact whatever the encoding.
     */
    private byte[] stored;

    @Before
    public void openThePage() throws Exception {
        stored = Files.readAllBytes(CONFIGURATION);
        portlet = portlet(new ConfigurationPortlet(), "com.ibm.isclite.indus.LogAndTrace.nl.LogAndTraceResources");
        session = portletSession("admin");
        // portletSession logs in under the portlet session's id, which is how
        // SessionUtil.getSession finds the matching HTTP session here.
        TaskbarUtil.openPage(SessionUtil.getSession(session.getId()), PAGE);
    }

    @After
    public void restoreTheConfiguration() throws Exception {
        Files.write(CONFIGURATION, stored);
    }

    private MockActionResponse act(String[] fields, String... parameters) throws Exception {
        // The form fields go first, then the action's own parameters, so every request carries a
        // full form.
        String[] all = Arrays.copyOf(fields, fields.length + parameters.length);
        System.arraycopy(parameters, 0, all, fields.length, parameters.length);
        return ConsoleTestSupport.act(portlet, in(session, new MockActionRequest()), all);
    }

    private ConfigurationDataBean bean() {
        // The portlet keeps its working bean in the portlet session under this name between
        // actions.
        return (ConfigurationDataBean) session.getAttribute("portletMasterBean");
    }

    @Test
    public void viewShowsTheStoredConfiguration() throws Exception {
        MockRenderRequest request = in(session, new MockRenderRequest());
        MockRenderResponse response = new MockRenderResponse();
        portlet.render(request, response);
        assertEquals("/ConfigurationPortletView.jsp", response.getIncludedUrl());
        assertEquals("Log and Trace Configuration", response.getTitle());
        ConfigurationDataBean bean = (ConfigurationDataBean) request.getAttribute("portletMasterBean");
        // The values come from the stored file, which holds 1000000 for the log size, append on
        // and an INFO level for the console package.
        assertEquals("1000000", bean.maxLogFileSize);
        assertTrue(bean.logAppend);
        assertTrue(bean.details.contains("com.ibm.isclite.level=INFO"));
    }

    @Test
    public void addSetsTheLevelOfEachPackageAndOkSavesAndLeaves() throws Exception {
        // A comma-separated PACKAGE gives each listed package its own entry at the chosen level.
        act(VALID, "PACKAGE", "com.foo, com.bar", "TRACELEVEL", "FINE", "ADD", "x");
        // The second ADD names com.foo again at FINEST, which the details must then show.
        act(VALID, "DEFINEDLEVEL", "com.foo.level=FINE", "PACKAGE", "com.foo", "TRACELEVEL", "FINEST", "ADD", "x");
        assertTrue(bean().details.contains("com.foo.level=FINEST") && bean().details.contains("com.bar.level=FINE"));
        // Only LOGAPPEND is sent, and the saved trace handler is expected with append=false.
        MockActionResponse response = act(VALID, "LOGAPPEND", "on", "OK", "x");
        String saved = new String(Files.readAllBytes(CONFIGURATION), "ISO-8859-1");
        assertTrue(saved.contains("com.ibm.rcp.core.internal.logger.boot.RCPLogHandler.size=200000\n"));
        assertTrue(saved.contains("com.ibm.rcp.core.internal.logger.boot.RCPTraceHandler.append=false\n"));
        assertTrue(saved.contains("com.foo.level=FINEST\n") && saved.contains("com.bar.level=FINE\n"));
        // The file's header comment must survive the rewrite.
        assertTrue(saved.contains("# The console's logging configuration"));
        // OK redirects to this session's welcome page URL.
        assertEquals(TaskbarUtil.GetPageURL(session.getId(), TaskbarUtil.WELCOME_PAGE), response.getRedirectedUrl());
    }

    @Test
    public void removeDropsTheLevelFromTheSavedFile() throws Exception {
        // The removal reaches the file through the following OK.
        act(VALID, "DEFINEDLEVEL", "com.ibm.isclite.level=INFO", "REMOVE", "x");
        act(VALID, "OK", "x");
        assertFalse(new String(Files.readAllBytes(CONFIGURATION), "ISO-8859-1").contains("com.ibm.isclite.level"));
    }

    @Test
    public void okWithValuesOutOfBoundsStaysWithAMessageForEach() throws Exception {
        // Per the expected messages, 99999 falls below the 100,000 minimum and 7 exceeds the 6
        // trace files allowed.
        MockActionResponse response = act(new String[] {"MAXLOGFILESIZE", "99999", "MAXTRACEFILESIZE", "4000001",
            "MAXNUMLOGFILES", "x", "MAXNUMTRACEFILES", "7", "LOGFORMATTER", "", "TRACEFORMATTER", "f"}, "OK", "x");
        // No redirect and an unchanged stored size mean nothing was saved while fields failed.
        assertEquals(null, response.getRedirectedUrl());
        assertTrue(new String(Files.readAllBytes(CONFIGURATION), "ISO-8859-1").contains("RCPLogHandler.size=1000000"));
        MockRenderRequest request = in(session, new MockRenderRequest());
        portlet.render(request, new MockRenderResponse());
        // Messages queued by the action surface on the next render.
        List messages = (List) request.getAttribute("iscInlineStatusMessages");
        assertEquals(5, messages.size());
        assertEquals("The maximum log file size must be a number from 100,000 to 10,000,000.", ((StatusMessage) messages.get(0)).getText());
        assertEquals("The number of trace files must be a number from 1 to 6.", ((StatusMessage) messages.get(3)).getText());
        assertEquals(2, ((StatusMessage) messages.get(4)).getStatus());
    }

    @Test
    public void cancelReturnsToTheStoredValuesAndLeaves() throws Exception {
        MockActionResponse response = act(VALID, "CANCEL", "x");
        // CANCEL discards the VALID values and reloads the stored ones.
        assertEquals("1000000", bean().maxLogFileSize);
        assertTrue(bean().logAppend);
        assertEquals(TaskbarUtil.GetPageURL(session.getId(), TaskbarUtil.WELCOME_PAGE), response.getRedirectedUrl());
    }

    @Test
    public void resetDiscardsEditsAndStays() throws Exception {
        act(VALID, "PACKAGE", "com.foo", "TRACELEVEL", "FINE", "ADD", "x");
        // RESET reloads without redirecting, unlike CANCEL.
        assertEquals(null, act(VALID, "RESET", "x").getRedirectedUrl());
        assertFalse(bean().details.contains("com.foo.level=FINE"));
        assertEquals("1000000", bean().maxLogFileSize);
    }

    @Test
    public void aSecondSaveKeepsWhatTheFirstWrote() throws Exception {
        // A bean built outside the portlet saves twice; the second save must keep the handlers
        // line and add the new level.
        ConfigurationDataBean bean = new ConfigurationDataBean();
        bean.save();
        bean.addDetailedTraceLevel("com.foo", "FINE");
        bean.save();
        String saved = new String(Files.readAllBytes(CONFIGURATION), "ISO-8859-1");
        assertTrue(saved.contains("handlers=java.util.logging.ConsoleHandler\n") && saved.contains("com.foo.level=FINE\n"));
    }

    @Test
    public void aFailedSaveIsLoggedAsSevere() throws Exception {
        ConfigurationDataBean bean = new ConfigurationDataBean();
        // Deleting the file after the bean has loaded its values makes the save fail.
        Files.delete(CONFIGURATION);
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        };
        Logger logger = Logger.getLogger(ConfigurationDataBean.class.getName());
        // The handler sits on the bean class's logger and is removed in finally so it cannot leak
        // into other tests.
        logger.addHandler(handler);
        try {
            bean.save();
        } finally {
            logger.removeHandler(handler);
        }
        // The failure is logged rather than thrown, since save returned normally above.
        assertEquals(Level.SEVERE, records.get(0).getLevel());
    }
}
