/*
 * A RecyclerView view holder type with only a protected no-argument constructor.
 */
package app.adapter

import androidx.recyclerview.widget.RecyclerView

class EmptyNewsHolder protected constructor() :
    RecyclerView.ViewHolder(null!!)
