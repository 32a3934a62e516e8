package com.caldalin.music;

/** Where ArtistQueryHandler delivers the artists it queried: the artists screen. */
class ArtistListController {
    final ArtistAlbumBrowserActivityNew activity;

    ArtistListController(ArtistAlbumBrowserActivityNew activity) {
        this.activity = activity;
    }
}
