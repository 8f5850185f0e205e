/*
 * A Statement that carries a list of items, which the query runnables in this package read.
 */
package app.lambda;

import java.util.ArrayList;

import storage.Statement;

public final class ListHolder implements Statement {
    public ArrayList items;
}
