/*
 * Checks the processor end to end: a Bookcase source with NotNull parameters on a static method
 * and on two constructors is written to a temp directory, compiled by the system javac with the
 * test's classpath, loaded through a new class loader, and called reflectively to see which null
 * arguments throw NullPointerException.
 */
package net.miterix.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * Compiles user code with javac as a user would: the processor is found through its service file.
 */
public class NotNullProcessorTest {

    /**
     * Shelf gives Bookcase a superclass constructor, so one constructor starts with super(...) and
     * the other with this(...); join mixes annotated and plain parameters.
     */
    private static final String SOURCE = String.join("\n",
            "import net.miterix.annotations.NotNull;",
            "class Shelf { Shelf(String label) {} }",
            "public class Bookcase extends Shelf {",
            "    public Bookcase(@NotNull String owner, int shelves) { super(owner + shelves); }",
            "    public Bookcase(@NotNull String owner) { this(owner, 1); }",
            "    public static String join(@NotNull String a, String b, @NotNull String c) { return a + b + c; }",
            "}");

    private static Class<?> compile() throws Exception {
        Path dir = Files.createTempDirectory("notnull");
        Path source = Files.writeString(dir.resolve("Bookcase.java"), SOURCE);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // Passing the test's own classpath lets javac find the annotation and the processor's
        // service file; the null streams send javac's output to the console.
        int status = javac.run(null, null, null, "-cp", System.getProperty("java.class.path"),
                "-d", dir.toString(), source.toString());
        // A nonzero status means the source, after the processor's edits, failed to compile.
        assertEquals("javac exit status", 0, status);
        return new URLClassLoader(new URL[] {dir.toUri().toURL()}).loadClass("Bookcase");
    }

    private static void assertNpe(ThrowingRunnable call) {
        // Method.invoke and Constructor.newInstance wrap whatever the target throws in
        // InvocationTargetException, so the NullPointerException is checked as its cause.
        InvocationTargetException thrown = assertThrows(InvocationTargetException.class, call);
        assertTrue(thrown.getCause() instanceof NullPointerException);
    }

    @Test
    public void annotatedParametersAreCheckedInMethodsAndConstructors() throws Exception {
        Class<?> bookcase = compile();
        var join = bookcase.getMethod("join", String.class, String.class, String.class);
        assertEquals("xyz", join.invoke(null, "x", "y", "z"));
        // Null in the unannotated middle parameter is concatenated as the text null, giving
        // "xnullz".
        assertEquals("xnullz", join.invoke(null, "x", null, "z"));
        assertNpe(() -> join.invoke(null, null, "y", "z"));
        assertNpe(() -> join.invoke(null, "x", "y", null));

        // A check after a leading super(...) or this(...) keeps the class compiling.
        Constructor<?> two = bookcase.getConstructor(String.class, int.class);
        // This constructor delegates through this(owner, 1), so a null owner may be stopped by
        // either constructor's check; the test asserts only that one arrives.
        Constructor<?> one = bookcase.getConstructor(String.class);
        assertNotNull(two.newInstance("Bo", 3));
        assertNpe(() -> two.newInstance(null, 3));
        // The Object cast passes null as the single argument instead of as a null varargs array.
        assertNpe(() -> one.newInstance((Object) null));
    }
}
