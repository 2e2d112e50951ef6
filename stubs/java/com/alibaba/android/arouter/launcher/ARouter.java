// Stand-in for ARouter runtime arouter-api (not usable under Robolectric): route registry and
// navigator. init(Application) finds the generated ARouter$$Root$$* classes on the class path,
// loads their groups' RouteMetas, and build(path).navigation() then starts activities, returns
// providers or creates fragments. inject(target) runs the generated $$ARouter$$Autowired class.
package com.alibaba.android.arouter.launcher;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;

public final class ARouter {

    private static final String TAG = "ARouter";
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String ROOT_PREFIX = "ARouter$$Root$$";
    private static final String SYRINGE_SUFFIX = "$$ARouter$$Autowired";

    private static volatile ARouter instance;

    private final Application application;
    /** Group name to group table class, from the roots. */
    private final Map<String, Class<? extends IRouteGroup>> groupIndex = new LinkedHashMap<>();
    /** Groups whose table has been loaded, or tried and failed. */
    private final Set<String> loadedGroups = new HashSet<>();
    /** Path (as the group table keys it) to route. */
    private final Map<String, RouteMeta> routes = new LinkedHashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private final Map<Class<?>, ISyringe> syringes = new HashMap<>();

    private ARouter(Application application) {
        this.application = application;
    }

    /**
     * Scans the class path for the generated roots and loads every route. Calling it again
     * (e.g. in the next Robolectric test, with a new Application) rebuilds the registry.
     */
    public static synchronized void init(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("ARouter::init application == null");
        }
        // Each call builds a new router, so providers and routes from the previous Application are
        // dropped; the real ARouter initialises only on its first call and ignores later ones.
        ARouter router = new ARouter(application);
        router.loadRoots(application);
        instance = router;
    }

    /** Requires {@link #init(Application)} first, like the real ARouter. */
    public static ARouter getInstance() {
        ARouter router = instance;
        if (router == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return router;
    }

    /** No-op in the stand-in. */
    public static void openLog() {
    }

    /** No-op in the stand-in. */
    public static void openDebug() {
    }

    /** A postcard for {@code path}; its group is the first path segment. */
    public Postcard build(String path) {
        if (path == null || !path.startsWith("/")) {
            throw new IllegalArgumentException("ARouter::path must start with '/': " + path);
        }
        int end = path.indexOf('/', 1);
        if (end <= 1) {
            throw new IllegalArgumentException("ARouter::cannot extract the group from path: " + path);
        }
        String group = path.substring(1, end);
        // The route is resolved here and stored in the postcard, or null when nothing matches; the
        // real ARouter returns a postcard holding only the path and group, and resolves the route
        // when navigation runs.
        return new Postcard(path, group, findRoute(path, group));
    }

    /** Runs {@code <target class>$$ARouter$$Autowired.inject(target)} if that class exists. */
    public void inject(Object target) {
        if (target == null) {
            return;
        }
        Class<?> targetClass = target.getClass();
        ISyringe syringe;
        synchronized (syringes) {
            syringe = syringes.get(targetClass);
            if (syringe == null) {
                try {
                    Class<?> syringeClass = Class.forName(targetClass.getName() + SYRINGE_SUFFIX, true,
                            loaderOf(targetClass));
                    syringe = (ISyringe) syringeClass.getDeclaredConstructor().newInstance();
                    syringes.put(targetClass, syringe);
                } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
                    Log.w(TAG, "No Autowired injector for " + targetClass.getName(), e);
                    return;
                }
            }
        }
        syringe.inject(target);
    }

    /**
     * The provider whose route class implements {@code service}, created and initialised once;
     * null when no provider route matches.
     */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        if (service == null) {
            return null;
        }
        // Every group is loaded and every route is scanned for a provider class assignable to
        // service, so the first match in load order wins; the real ARouter looks the service up by
        // class name in its provider index.
        loadAllGroups();
        List<RouteMeta> candidates;
        synchronized (routes) {
            candidates = new ArrayList<>(routes.values());
        }
        for (RouteMeta meta : candidates) {
            if (meta.getType() == RouteType.PROVIDER && meta.getDestination() != null
                    && service.isAssignableFrom(meta.getDestination())) {
                return (T) provider(meta.getDestination());
            }
        }
        return null;
    }

    /**
     * Carries out a postcard (called by Postcard.navigation). A null context means the
     * application context; requestCode &gt;= 0 with an Activity uses startActivityForResult.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        // An unmatched path is only logged and returns null; the real ARouter hands a lost route
        // to the navigation callback or to a registered DegradeService.
        RouteMeta meta = postcard.getRouteMeta();
        if (meta == null || meta.getDestination() == null) {
            Log.w(TAG, "There is no route matched! Path = [" + postcard.getPath() + "], Group = ["
                    + postcard.getGroup() + "]");
            return null;
        }
        Context from = context != null ? context : application;
        RouteType type = meta.getType();
        // Activities start here with no interceptor chain; the real ARouter runs its interceptors
        // first for routes that are not on the green channel.
        if (type == RouteType.ACTIVITY) {
            Intent intent = new Intent(from, meta.getDestination());
            intent.putExtras(postcard.getExtras());
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            runOnMain(() -> {
                if (requestCode >= 0 && from instanceof Activity) {
                    ((Activity) from).startActivityForResult(intent, requestCode);
                } else {
                    from.startActivity(intent);
                }
            });
            return null;
        }
        if (type == RouteType.PROVIDER) {
            return provider(meta.getDestination());
        }
        if (type == RouteType.FRAGMENT) {
            return newFragment(meta.getDestination(), postcard.getExtras());
        }
        Log.w(TAG, "Route type " + type + " is not supported by the stand-in: " + postcard.getPath());
        return null;
    }

    // ---- registry ----

    private RouteMeta findRoute(String path, String group) {
        ensureGroupLoaded(group);
        synchronized (routes) {
            RouteMeta meta = routes.get(path);
            if (meta != null) {
                return meta;
            }
            // Generated keys keep the path's case while RouteMeta.getPath() is lower case.
            for (Map.Entry<String, RouteMeta> entry : routes.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(path)
                        || path.equalsIgnoreCase(entry.getValue().getPath())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    private void loadRoots(Application application) {
        Set<String> rootNames = findRootClassNames(application);
        ClassLoader loader = loaderOf(ARouter.class);
        for (String rootName : rootNames) {
            try {
                IRouteRoot root = (IRouteRoot) Class.forName(rootName, true, loader)
                        .getDeclaredConstructor().newInstance();
                synchronized (groupIndex) {
                    root.loadInto(groupIndex);
                }
            } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
                Log.e(TAG, "Cannot load route root " + rootName, e);
            }
        }
        loadAllGroups();
        Log.i(TAG, "Loaded " + rootNames.size() + " root(s), " + groupIndex.size() + " group(s), "
                + routes.size() + " route(s)");
    }

    private void loadAllGroups() {
        List<String> groups;
        synchronized (groupIndex) {
            groups = new ArrayList<>(groupIndex.keySet());
        }
        for (String group : groups) {
            ensureGroupLoaded(group);
        }
    }

    /**
     * Loads a group's table once. Only groups that a root names can be loaded.
     */
    private void ensureGroupLoaded(String group) {
        Class<? extends IRouteGroup> groupClass;
        synchronized (loadedGroups) {
            if (!loadedGroups.add(group)) {
                return;
            }
        }
        synchronized (groupIndex) {
            groupClass = groupIndex.get(group);
        }
        try {
            if (groupClass == null) {
                Log.w(TAG, "No route group '" + group + "'");
                return;
            }
            IRouteGroup table = groupClass.getDeclaredConstructor().newInstance();
            Map<String, RouteMeta> atlas = new LinkedHashMap<>();
            table.loadInto(atlas);
            synchronized (routes) {
                routes.putAll(atlas);
            }
        } catch (ReflectiveOperationException | LinkageError | ClassCastException e) {
            Log.e(TAG, "Cannot load route group '" + group + "'", e);
        }
    }

    /**
     * Lists the ARouter$$Root$$* classes in the routes package of every class path entry
     * (directories and jars) visible to the application's and ARouter's class loaders.
     */
    private static Set<String> findRootClassNames(Application application) {
        // Roots are found by listing class-path directories and jars; the real ARouter reads the
        // app's dex files or uses the classes registered by its Gradle plugin.
        String directory = ROUTES_PACKAGE.replace('.', '/');
        Set<ClassLoader> loaders = new LinkedHashSet<>();
        addIfNotNull(loaders, application.getClassLoader());
        addIfNotNull(loaders, ARouter.class.getClassLoader());
        addIfNotNull(loaders, Thread.currentThread().getContextClassLoader());
        Set<String> names = new TreeSet<>();
        for (ClassLoader loader : loaders) {
            try {
                Enumeration<URL> urls = loader.getResources(directory);
                while (urls.hasMoreElements()) {
                    collectRootNames(urls.nextElement(), directory, names);
                }
            } catch (IOException e) {
                Log.w(TAG, "Cannot list " + directory, e);
            }
        }
        return names;
    }

    private static void collectRootNames(URL url, String directory, Set<String> names) {
        try {
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).list();
                if (files != null) {
                    for (String file : files) {
                        addRootName(file, names);
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                URLConnection connection = url.openConnection();
                if (connection instanceof JarURLConnection) {
                    connection.setUseCaches(false);
                    try (JarFile jar = ((JarURLConnection) connection).getJarFile()) {
                        Enumeration<JarEntry> entries = jar.entries();
                        String prefix = directory + "/";
                        while (entries.hasMoreElements()) {
                            String entry = entries.nextElement().getName();
                            if (entry.startsWith(prefix) && entry.indexOf('/', prefix.length()) < 0) {
                                addRootName(entry.substring(prefix.length()), names);
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | IllegalArgumentException e) {
            Log.w(TAG, "Cannot scan " + url, e);
        }
    }

    private static void addRootName(String fileName, Set<String> names) {
        if (fileName.startsWith(ROOT_PREFIX) && fileName.endsWith(".class")) {
            String simpleName = fileName.substring(0, fileName.length() - ".class".length());
            // Skip nested classes such as ARouter$$Root$$app$1.
            if (simpleName.indexOf('$', ROOT_PREFIX.length()) < 0) {
                names.add(ROUTES_PACKAGE + "." + simpleName);
            }
        }
    }

    // ---- helpers ----

    private IProvider provider(Class<?> providerClass) {
        synchronized (providers) {
            IProvider provider = providers.get(providerClass);
            if (provider == null) {
                try {
                    provider = (IProvider) providerClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    throw new IllegalStateException("ARouter::cannot create provider " + providerClass.getName(), e);
                }
                provider.init(application);
                providers.put(providerClass, provider);
            }
            return provider;
        }
    }

    private static Object newFragment(Class<?> fragmentClass, Bundle arguments) {
        try {
            Object fragment = fragmentClass.getDeclaredConstructor().newInstance();
            Method setArguments = fragmentClass.getMethod("setArguments", Bundle.class);
            setArguments.invoke(fragment, new Bundle(arguments));
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter::cannot create fragment " + fragmentClass.getName(), e);
        }
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    private static ClassLoader loaderOf(Class<?> type) {
        ClassLoader loader = type.getClassLoader();
        return loader != null ? loader : Thread.currentThread().getContextClassLoader();
    }

    private static void addIfNotNull(Set<ClassLoader> loaders, ClassLoader loader) {
        if (loader != null) {
            loaders.add(loader);
        }
    }
}
