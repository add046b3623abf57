/*
 * Sets up the class scopes an interpreted app runs in, and tracks the active context per thread.
 * The constructor loads the platform jars listed in PLATFORM_JARS from the classpath and wraps
 * every dex entry in a DexClassLoader under one CompositeClassScope. It then makes a new
 * CompositeClassScope, built from that platform scope, the rootLoader. create builds such a
 * context and attaches each APK dex file to the first scope named "application" found by walking
 * parent links from rootLoader. push and current maintain a stack of contexts per thread.
 */
package com.peltara.android.dex.vm;

import com.peltara.android.apk.file.ApkFile;
import com.peltara.android.dex.file.DexFile;
import com.peltara.android.dex.file.DexFormatException;
import com.peltara.utils.DexEntryExtractor;
import com.peltara.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Stack;
import java.util.jar.JarInputStream;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A runtime context holds the class loaders available to a running
 * application.
 */
public final class VmContext {
    private static final Logger LOGGER = LoggerFactory.getLogger(VmContext.class);
    /**
     * Each thread gets its own stack, created lazily by push; current reads its top without
     * removing it.
     */
    public static final ThreadLocal<Stack<VmContext>> CONTEXT_STACK =
            new ThreadLocal<Stack<VmContext>>();

    /**
     * Each name is looked up under reflib/platform/android-23/ on the classpath; a missing jar is
     * logged and skipped.
     */
    public static final String[] PLATFORM_JARS = new String[] {
            "bouncycastle.jar",
            "calendar-common.jar",
            "conscrypt.jar",
            "core-libart.jar",
            "cr.jar",
            "ext.jar",
            "framework.jar",
            "jsr305.jar",
            "libphonenumber-platform.jar",
            "libprotobuf-java-nano.jar",
            "okhttp.jar",
            "telephony-common.jar",
            "voip-common.jar",
            "volley.jar",
            "xmp_toolkit.jar",
            "android-support-v13.jar"
    };

    /**
     * The application class loader, whose parent is the platform class loader.
     */
    public CompositeClassScope rootLoader;

    /**
     * Interpreter for this context.
     */
    public Interpreter context;

    /**
     * Obtain the 'current' vm context. This is the context of the apk
     * that is currently executing, or null if no context has been 'pushed'.
     * 
     * @return the pushed context
     */
    public static VmContext current() {
        Stack<VmContext> ctxStack = CONTEXT_STACK.get();
        // A thread that has never pushed a context, or whose stack is empty, gets null.
        if (ctxStack == null || ctxStack.empty()) return null;
        return ctxStack.peek();
    }

    public static void push(VmContext ctx) {
        Stack<VmContext> ctxStack = CONTEXT_STACK.get();
        // The stack is created on this thread's first push; later pushes reuse it.
        if (ctxStack == null) {
            ctxStack = new Stack<VmContext>();
            CONTEXT_STACK.set(ctxStack);
        }
        ctxStack.push(ctx);
    }
    
    /**
     * Load the Android platform (android-23) libraries bundled as resources.
     * 
     * @throws DexFormatException
     * @throws IOException
     */
    public void loadPlatformLibraries() throws DexFormatException, IOException {

        CompositeClassScope platformLoader = new CompositeClassScope();
        for (String jar : PLATFORM_JARS) {
            String uri = String.format("%s%s", "reflib/platform/android-23/", jar);
            String resourceBase = String.format("resource://%s/", uri);
            InputStream in = DexEntryExtractor.class.getClassLoader()
                    .getResourceAsStream(uri);
            
            if (in == null) {
                DexEntryExtractor.LOGGER.warn("Could not open resource "+uri);
                continue;
            }

            JarInputStream jis = new JarInputStream(in);
            try {
                ZipEntry entry = jis.getNextJarEntry();
                while (entry != null) {
                    // Is this zip entry a dex file?
                    Matcher matcher = DexEntryExtractor.DEX_FILE_PATTERN.matcher(entry.getName());
                    // Only entries whose names match DEX_FILE_PATTERN are parsed. Reading from jis
                    // here consumes just the current entry, which is buffered so DexFile can parse
                    // it from memory.
                    if (matcher.matches()) {
                        ByteArrayInputStream bais =
                                new ByteArrayInputStream(IOUtils.bufferFully(jis));

                        String resourceUri = String.format("%s/%s", resourceBase, entry.getName());

                        DexFile df = new DexFile(bais, resourceUri);
                        DexClassLoader dcl = new DexClassLoader(df);
                        // Each platform dex gets the shared composite as both parent and parent2,
                        // so findClass2 and superclass or interface lookups go through the
                        // composite rather than this dex alone.
                        dcl.parent = platformLoader;
                        dcl.setParent2(platformLoader);
                        platformLoader.children.add(dcl);
                    }

                    entry = jis.getNextJarEntry();
                }
            } finally {
                // Both the jar stream and the underlying resource stream are closed even when
                // parsing a dex entry throws.
                IOUtils.closeQuietly(jis, in);
            }
        }
        // At this point rootLoader is the platform scope; the constructor wraps it in another
        // scope right afterwards.
        this.rootLoader = platformLoader;
    }

    public VmContext()
            throws DexFormatException, IOException {

        loadPlatformLibraries();

        // The new composite receives the platform scope and replaces rootLoader; create starts its
        // search for the application scope from here.
        CompositeClassScope newRootLoader = new CompositeClassScope(rootLoader);
        rootLoader = newRootLoader;
    }

    /**
     * Create a new DVM with all apk classes mapped into
     * @param apks
     */
    public static VmContext create(List<ApkFile> apks)
            throws DexFormatException, IOException {

        // Each new context loads and parses every platform jar again, because the constructor
        // calls loadPlatformLibraries.
        VmContext ctx = new VmContext();

        // Load each dex.
        for (ApkFile apk : apks) {
            for (DexFile df : apk.openAllClasses()) {

                boolean placed = false;
                ClassScope typeLoader = ctx.rootLoader;

                // first application class loader we find
                // will do as a container.
                while (!placed && typeLoader != null) {

                    if (typeLoader.name.equals("application")) {
                        CompositeClassScope target =
                                (CompositeClassScope)typeLoader;

                        DexClassLoader dcl = new DexClassLoader(df);
                        // With parent set to the application scope, findClass2 asks that scope
                        // before this dex. parent2 handles superclass and interface names.
                        dcl.parent = typeLoader;
                        dcl.setParent2(target);
                        target.children.add(dcl);
                        placed = true;
                    }


                    typeLoader = typeLoader.parent;
                }

                // A context with no application scope on the parent chain makes create fail, even
                // if earlier dex files were already attached.
                if (!placed) throw new IllegalStateException(
                        "No application class loader found in this " +
                        "runtime context");

            }
        }
        return ctx;
    }
}
