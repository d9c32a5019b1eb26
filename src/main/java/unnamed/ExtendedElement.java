/*
 * Declares no members; it behaves exactly as BaseElement.
 */
package unnamed;

public class ExtendedElement extends BaseElement {}
