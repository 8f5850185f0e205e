/*
 * Shared do-nothing action, used as FirstParagraphViewHolder's default reset action.
 */
package app.detail

public object NoOpAction : Function0<Unit> {
    override public operator fun invoke() {}
}
