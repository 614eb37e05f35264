package com.ibm.isclite;

import com.ibm.isclite.common.util.AuthFilter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Stream;

import javax.portlet.GenericPortlet;
import javax.servlet.http.HttpServlet;

import org.apache.pluto.driver.AttributeKeys;
import org.apache.pluto.driver.config.DriverConfiguration;
import org.apache.pluto.driver.services.portal.PageConfig;
import org.apache.pluto.driver.url.impl.PortalURLParserImpl;
import org.apache.struts.action.ActionServlet;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.mock.web.portlet.MockActionRequest;
import org.springframework.mock.web.portlet.MockActionResponse;
import org.springframework.mock.web.portlet.MockPortletConfig;
import org.springframework.mock.web.portlet.MockPortletContext;
import org.springframework.mock.web.portlet.MockPortletRequest;
import org.springframework.mock.web.portlet.MockPortletSession;

/**
 * Joins the console as its web.xml does: a console home copied for the tests, the web application
 * with Struts' ActionServlet started (message resources, Tiles, the console's actions) and the
 * portal's configuration, sessions logged in through the AuthFilter, and portlets started on a
 * portlet context.
 */
public class ConsoleTestSupport {

    public static final Path HOME = copyHome();
    public static final MockServletContext CONTEXT = new MockServletContext("file:src/main/webapp");
    public static final ActionServlet ACTION_SERVLET = new ActionServlet();

    static {
        try {
            CONTEXT.setContextPath("/ibm/console");
            CONTEXT.setAttribute(AttributeKeys.DRIVER_CONFIG, Proxy.newProxyInstance(DriverConfiguration.class.getClassLoader(),
                    new Class<?>[] {DriverConfiguration.class}, ConsoleTestSupport::portal));
            MockServletConfig config = new MockServletConfig(CONTEXT, "action");
            config.addInitParameter("config", "/WEB-INF/struts-config.xml");
            ACTION_SERVLET.init(config);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The portal's configuration as the portal driver starts it, for what the console reads of it:
     * its URLs, and the add-startup-page portlet on its portal page.
     */
    private static Object portal(Object configuration, Method method, Object[] arguments) {
        if (method.getName().equals("getPortalUrlParser")) {
            return PortalURLParserImpl.getParser();
        }
        PageConfig page = new PageConfig();
        page.setName((String) arguments[0]);
        if ("addstartuppage".equals(arguments[0])) {
            page.addPortlet("/ibm/console", "AddStartupPage");
        }
        return page;
    }

    private static Path copyHome() {
        try {
            Path home = Files.createTempDirectory("console-home");
            Path source = Paths.get("console-home");
            try (Stream<Path> files = Files.walk(source)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.copy(file, home.resolve(source.relativize(file).toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
            System.setProperty("com.ibm.isclite.home", home.toString());
            System.setProperty("com.ibm.rcp.core.logger.boot.config.file", "logging.properties");
            return home;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a console property in the tests' console home. */
    public static void setConsoleProperty(String key, String value) throws IOException {
        Path file = HOME.resolve("console.properties");
        StringBuilder text = new StringBuilder();
        for (String line : Files.readAllLines(file)) {
            if (!line.startsWith(key + "=")) {
                text.append(line).append('\n');
            }
        }
        Files.write(file, text.append(key).append('=').append(value).append('\n').toString().getBytes("ISO-8859-1"));
    }

    public static MockHttpServletRequest request(String method, String path) {
        MockHttpServletRequest request = new MockHttpServletRequest(CONTEXT, method, "/ibm/console" + path);
        request.setContextPath("/ibm/console");
        request.setServletPath(path);
        return request;
    }

    /** A session of a logged-in user, seen once by the AuthFilter. */
    public static MockHttpSession login(String user, String sessionId) throws Exception {
        MockHttpSession session = new MockHttpSession(CONTEXT, sessionId);
        MockHttpServletRequest request = request("GET", "/secure/isclite/tiles/frameset.jsp");
        request.setSession(session);
        request.setRemoteUser(user);
        new AuthFilter().doFilter(request, new MockHttpServletResponse(), new MockFilterChain());
        return session;
    }

    /** Serves a request with a servlet of the console, started as the container starts it. */
    public static MockHttpServletResponse serve(HttpServlet servlet, MockHttpServletRequest request) throws Exception {
        servlet.init(new MockServletConfig(CONTEXT));
        MockHttpServletResponse response = new MockHttpServletResponse();
        servlet.service(request, response);
        return response;
    }

    /** A portlet started with the title bundle it renders under. */
    public static <P extends GenericPortlet> P portlet(P portlet, String titleBundle) throws Exception {
        MockPortletConfig config = new MockPortletConfig(new MockPortletContext(), portlet.getClass().getSimpleName());
        config.setResourceBundle(Locale.ENGLISH, ResourceBundle.getBundle(titleBundle, Locale.ENGLISH));
        portlet.init(config);
        return portlet;
    }

    /** A portlet session of a logged-in user: its id is that of the user's HTTP session. */
    public static MockPortletSession portletSession(String user) throws Exception {
        MockPortletSession portletSession = new MockPortletSession();
        login(user, portletSession.getId());
        return portletSession;
    }

    public static <R extends MockPortletRequest> R in(MockPortletSession session, R request) {
        request.setSession(session);
        return request;
    }

    /** Sends an action with parameters given as name, value, name, value... */
    public static MockActionResponse act(GenericPortlet portlet, MockActionRequest request, String... parameters) throws Exception {
        for (int i = 0; i < parameters.length; i += 2) {
            request.addParameter(parameters[i], parameters[i + 1]);
        }
        MockActionResponse response = new MockActionResponse();
        portlet.processAction(request, response);
        return response;
    }
}
