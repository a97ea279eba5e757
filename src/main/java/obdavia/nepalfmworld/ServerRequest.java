package obdavia.nepalfmworld;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A GET to the station directory. Returns the answer's body, or null when the directory can't be
 * reached or answers with an error.
 */
class ServerRequest
{
	String execute(Context context, String url)
	{
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
				body.write(buffer, 0, n);
			return body.toString("UTF-8");
		}
		catch (IOException e)
		{
			Log.e("ServerRequest", url, e);
			return null;
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
	}
	/**
	 * The rows of a directory list. On the main thread only: when the directory can't be reached
	 * or answers something else, the user is told and the list is empty.
	 */
	JSONArray fetchList(Context context, String url)
	{
		String body = execute(context, url);
		try
		{
			if (body != null)
				return new JSONArray(body);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		Toast.makeText(context, "Error Occurred", Toast.LENGTH_LONG).show();
		return new JSONArray();
	}
}
