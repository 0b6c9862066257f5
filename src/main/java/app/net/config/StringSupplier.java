/*
 * Single-method contract for anything that can supply a String on demand through getString.
 */
package app.net.config;

public interface StringSupplier {
    String getString();
}
