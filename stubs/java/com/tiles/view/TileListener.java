// Stand-in for the tile-list UI library (not available here): told when a tile is clicked.
package com.tiles.view;

public interface TileListener {
    void onTileClick(QuickTile tile);
}
