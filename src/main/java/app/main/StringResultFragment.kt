package app.main

/**
 * A String-typed ValueHolder that adds no members of its own.
 */
class StringResultFragment: app.common.ValueHolder<String>()
