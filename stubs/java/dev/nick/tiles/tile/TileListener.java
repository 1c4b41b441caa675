// Stand-in for the dev.nick tiles library (not served here): told when a tile is clicked.
package dev.nick.tiles.tile;

public interface TileListener {
    void onTileClick(QuickTile tile);
}
