/*
 * Stand-in for Vitamio's MediaPlayer. Vitamio is a media engine with native decoders, which is
 * not rebuilt here: this player decodes nothing. prepare() opens the data source URL, so a dead
 * stream fails for real, and start() reads the stream until it ends. The prepared and completion
 * listeners run on the main thread.
 */
package io.vov.vitamio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaPlayer
{
	public interface OnPreparedListener
	{
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener
	{
		void onCompletion(MediaPlayer mp);
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private String path;
	private volatile HttpURLConnection connection;
	private Thread reader;
	private volatile boolean playing;
	private volatile boolean released;

	public MediaPlayer(Context context)
	{
	}

	public void setOnPreparedListener(OnPreparedListener listener)
	{
		preparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener)
	{
		completionListener = listener;
	}

	public void setDataSource(String path)
	{
		this.path = path;
	}

	/** Opens the stream; a failure reports completion on the main thread and throws. */
	public void prepare() throws IOException
	{
		try
		{
			HttpURLConnection opened = (HttpURLConnection) new URL(path).openConnection();
			opened.setConnectTimeout(15000);
			opened.setReadTimeout(15000);
			if (opened.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				opened.disconnect();
				throw new IOException("HTTP " + opened.getResponseCode() + " for " + path);
			}
			connection = opened;
		}
		catch (IOException e)
		{
			post(false);
			throw e;
		}
		post(true);
	}

	public void start()
	{
		playing = true;
		if (reader == null && connection != null)
		{
			reader = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					readUntilEnd();
				}
			});
			reader.start();
		}
	}

	private void readUntilEnd()
	{
		byte[] buffer = new byte[4096];
		try
		{
			InputStream in = connection.getInputStream();
			while (!released && in.read(buffer) >= 0)
			{
				// nothing is decoded
			}
		}
		catch (IOException e)
		{
			// the stream broke off: it has ended all the same
		}
		playing = false;
		post(false);
	}

	private void post(final boolean prepared)
	{
		mainHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (released)
					return;
				if (prepared && preparedListener != null)
					preparedListener.onPrepared(MediaPlayer.this);
				else if (!prepared && completionListener != null)
					completionListener.onCompletion(MediaPlayer.this);
			}
		});
	}

	public void pause()
	{
		playing = false;
	}

	public void stop()
	{
		playing = false;
	}

	public boolean isPlaying()
	{
		return playing;
	}

	public void release()
	{
		released = true;
		playing = false;
		if (connection != null)
			connection.disconnect();
	}
}
