/*
 * Immutable, serializable holder for one audio file's path and text tags, so it can travel as an
 * Intent extra. Every field is set once by the constructor and only read back through the getters.
 */
package com.caldalin.music.tag;

import java.io.Serializable;

/** The tags of one audio file, handed to the tag editor in the "music" extra. */
public class Music implements Serializable {
	/**
	 * A fixed stream version keeps serialized copies readable as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	private final String path, title, artist, album, genre, track, year, comment;

	public Music(String path, String title, String artist, String album, String genre,
			String track, String year, String comment) {
		this.path = path;
		this.title = title;
		this.artist = artist;
		this.album = album;
		this.genre = genre;
		this.track = track;
		this.year = year;
		this.comment = comment;
	}

	public String getPath() { return path; }
	public String getTitle() { return title; }
	public String getArtist() { return artist; }
	public String getAlbum() { return album; }
	public String getGenre() { return genre; }
	public String getTrack() { return track; }
	public String getYear() { return year; }
	public String getComment() { return comment; }
}
