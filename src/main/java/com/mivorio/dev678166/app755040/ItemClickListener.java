/*
 * Callback that receives the position of a tapped item.
 */
package com.mivorio.dev678166.app755040;

public interface ItemClickListener {
    void onItemClick(int position);
}
