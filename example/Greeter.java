import net.miterix.annotations.NotNull;

public class Greeter {

    static String greet(@NotNull String name) {
        return "Hello, " + name;
    }

    public static void main(String[] args) {
        System.out.println(greet("Ada"));
        greet(null); // throws NullPointerException, added by the processor
    }
}
