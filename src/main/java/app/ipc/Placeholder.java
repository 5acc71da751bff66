/*
 * Empty class whose instances are passed to BinderConnection's constructor, which ignores them.
 */
package app.ipc;

public class Placeholder {
}
