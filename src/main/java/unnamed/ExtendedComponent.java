/*
 * Declares no members; it behaves exactly as BaseComponent.
 */
package unnamed;

public class ExtendedComponent extends BaseComponent {}
