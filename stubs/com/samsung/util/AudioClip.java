// Stand-in for a handset's sound API, which can't be had here: it checks that the clip is there
// and plays nothing; play prints one line naming the clip, so a run shows when the game asks for sound.
package com.samsung.util;

import java.io.IOException;
import java.io.InputStream;

public class AudioClip {
	private final String file;

	public AudioClip(int type, String file) throws IOException {
		InputStream in = AudioClip.class.getResourceAsStream(file);
		if (in == null) {
			throw new IOException("No sound resource " + file);
		}
		in.close();
		this.file = file;
	}

	public void play(int loop, int volume) {
		System.out.println("AudioClip: play " + file);
	}
}
