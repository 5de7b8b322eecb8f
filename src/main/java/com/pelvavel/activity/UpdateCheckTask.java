/*
 * Checks a URL in the background for a newer app version. fetchVersionInfo downloads the body with
 * 5-second timeouts, parses it as JSON and returns it only when its version field differs from the
 * installed versionName; onPostExecute passes that result to the activity's showUpdateDialog. The
 * raw stream and text are kept in MainActivity's static fields.
 */
package com.pelvavel.activity;

import android.os.AsyncTask;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

class UpdateCheckTask extends AsyncTask
{
	final MainActivity activity;
	UpdateCheckTask(final MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	protected JSONObject fetchVersionInfo(String ... args)
	{
		final String versionUrl = args[0];
		final OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(5, TimeUnit.SECONDS);
		client.setReadTimeout(5, TimeUnit.SECONDS);
		final Request request = new Request.Builder().url(versionUrl).build();
		try
		{
			MainActivity.inputStream = client.newCall(request).execute().body().byteStream();
			// Decoded as ISO-8859-1; each line regains its newline before parsing.
			final BufferedReader reader = new BufferedReader(new InputStreamReader(MainActivity.inputStream, "iso-8859-1"), 8);
			final StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null)
			{
				sb.append(line).append("\n");
			}
			MainActivity.inputStream.close();
			MainActivity.response = sb.toString();
			JSONObject result = new JSONObject(MainActivity.response);
			String serverVersion = result.getString("version");
			String appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			// getString returns the text null for a JSON null, so a null server version counts as
			// no update.
			if ((serverVersion.equals(appVersion)) || (serverVersion.equals("null")))
			{
				return null;
			}
			return result;
		}
		catch (Exception e)
		{

			// Failure cancels the task, so onPostExecute is skipped.
			cancel(true);
		}
		return null;
	}

	protected void applyVersionInfo(JSONObject result)
	{
		try
		{
			activity.showUpdateDialog(result);
		}
		catch (Exception e)
		{
			cancel(true);
		}
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return fetchVersionInfo((String) params[0]);
	}

	@Override
	protected void onPostExecute(final Object result)
	{
		applyVersionInfo((JSONObject) result);
	}
}
