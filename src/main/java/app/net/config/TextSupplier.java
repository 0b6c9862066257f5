/*
 * Single-method contract for any source that returns a String through getText.
 */
package app.net.config;

public interface TextSupplier {
    String getText();
}
