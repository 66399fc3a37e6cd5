/*
 * Static HTTP helpers built on either Apache HttpClient or HttpURLConnection, with no state shared
 * between calls. They handle failures in two ways. Some rethrow any throwable unchecked through
 * sneakyThrow, so an IOException reaches callers without being declared. Others fold failures into
 * return values: null, false, an empty string, or the strings "time_out", "not_network" and
 * "error_system". Callers must compare against these strings rather than catch. get and post are
 * thin compositions of executeRequest followed by readResponseBody.
 */
package brirolix.grasys.utils;

import android.os.NetworkOnMainThreadException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

import unnamed.DebugLog;

public class HttpUtil
{

	/**
	 * Get a input stream from URL and write it to a file in TEMP directory
	 * 
	 * @param urlString
	 *            : url of the file
	 * @param prefix
	 *            : first part of file name
	 * @param suffix
	 *            : the last part of file name after the dot
	 * @return: a File object represent the data input stream. return null if the
	 *          input stream can't be returned
	 */
	public static File GetFileFromHTTP(String urlString, String prefix, String suffix)
	{
		try
		{
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();
			// Only the connect phase is bounded, to 10 s; reads use the connection's default
			// timeout.
			connection.setConnectTimeout(10 * 1000);
			connection.connect();
			InputStream input = connection.getInputStream();
			if (input != null)
			{
				// File.createTempFile rejects a prefix shorter than three characters with
				// IllegalArgumentException, which the catch below turns into null.
				File file = File.createTempFile(prefix, suffix);
				FileOutputStream output = new FileOutputStream(file);
				byte[] byteBuffers = new byte[128];
				int bytes_read = 0;
				// Copies 128 bytes at a time until read returns -1 or 0.
				while ((bytes_read = input.read(byteBuffers)) > 0)
				{
					output.write(byteBuffers, 0, bytes_read);
				}
				input.close();
				return file;
			}
			return null;
		}
		catch (Exception e)
		{
			// A stack trace is printed only for exceptions without a message; all others return
			// null silently.
			if (e.getMessage() == null)
			{
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Execute an HTTP get/post request
	 * 
	 * @param request
	 *            HttpGet or HttpPost object
	 * @return HTTP response
	 */
	public static HttpResponse executeRequest(HttpRequestBase request)
	{
		try
		{
			// A fresh client is built per call; the caller must consume the response entity, for
			// example with readResponseBody.
			final DefaultHttpClient httpclient = new DefaultHttpClient();
			final HttpResponse response = httpclient.execute(request);
			return response;
		}
		catch (Throwable t)
		{
			// sneakyThrow always throws, so this throw is never reached; it only satisfies Java's
			// rule that the method must return or throw on this path.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Get response content
	 * 
	 * @param httpResponse
	 * @return the response content
	 */
	public static String readResponseBody(org.apache.http.HttpResponse httpResponse)
	{
		try
		{
			InputStream is = null;
			try
			{
				is = httpResponse.getEntity().getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null)
					sb.append(line + "\n");
				return sb.toString();
			}
			finally
			{
				if (is != null)
				{
					is.close();
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Posts the given body and returns the response, "time_out" on a non-200 status
	 * or an empty string on failure.
	 */
	public static String doHttpPost(String urlstr, String path)
	{
		URL url = null;
		try
		{
			// A malformed URL is swallowed here; url stays null, the openConnection call below
			// throws, and the catch turns that into "".
			url = new URL(urlstr);
		}
		catch (MalformedURLException e)
		{
		}
		PrintWriter writer = null;
		String responsestr = "";
		HttpURLConnection urlConn = null;
		try
		{
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setDoOutput(true);
			urlConn.setRequestMethod("POST");
			// The byte count uses the platform default charset, as the PrintWriter does, so the
			// declared length matches what is written.
			urlConn.setFixedLengthStreamingMode(path.getBytes().length);
			writer = new PrintWriter(urlConn.getOutputStream());
			writer.print(path);
			// Closing the writer finishes the fixed-length body before getResponseCode reads the
			// reply.
			writer.close();
			if (urlConn.getResponseCode() == 200)
			{
				InputStream ins = new BufferedInputStream(urlConn.getInputStream());
				responsestr = readStream(ins);
			}
			else
			{
				// Any status other than 200, such as 404 or 500, is reported as "time_out".
				responsestr = "time_out";
			}
		}
		catch (Exception e)
		{
			return "";
		}
		finally
		{
			if (urlConn != null)
			{
				// The finally block also runs after the early return of "", so the connection is
				// released on every path.
				urlConn.disconnect();
			}
		}
		return responsestr;
	}

	/**
	 * Http Get
	 * 
	 * @param url
	 *            : url request
	 * @return: the result
	 */
	public static String executeHttpGet(String url)
	{
		try
		{
			BufferedReader in = null;
			try
			{
				HttpClient client = CustomHttpClientBak.getHttpClient();
				HttpGet request = new HttpGet();
				request.setURI(new URI(url));
				HttpResponse response = client.execute(request);
				in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				// Lines are joined with the platform separator, so output from this method can
				// differ from readResponseBody's fixed "\n".
				String NL = System.getProperty("line.separator");
				while ((line = in.readLine()) != null)
				{
					sb.append(line + NL);
				}
				// Closing again in the finally block has no effect on an already closed
				// BufferedReader.
				in.close();
				return sb.toString();
			}
			finally
			{
				if (in != null)
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}

	}

	/**
	 * Execute post
	 * 
	 * @param url
	 *            : URL request
	 * @param postParameters
	 *            : parameters
	 * @return: the result
	 */
	public static String executeHttpPost(String url, ArrayList postParameters)
	{
		try
		{
			BufferedReader in = null;
			try
			{
				HttpClient client = CustomHttpClientBak.getHttpClient();
				HttpPost request = new HttpPost(url);
				// The raw list must hold NameValuePair elements; the form body is encoded as
				// UTF-8.
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParameters, HTTP.UTF_8);
				request.setEntity(formEntity);
				HttpResponse response = client.execute(request);
				in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				String NL = System.getProperty("line.separator");
				while ((line = in.readLine()) != null)
				{
					sb.append(line + NL);
				}
				in.close();
				return sb.toString();
			}
			finally
			{
				if (in != null)
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public static String get(String url)
	{
		final HttpGet httpGet = new HttpGet(url);
		final HttpResponse httpResponse = executeRequest(httpGet);
		return readResponseBody(httpResponse);
	}

	/**
	 * Get HTTP content
	 * 
	 * @param url
	 * @return
	 */
	public static String getHttpContent(String url)
	{
		String httpContent = "not_network";
		try
		{
			HttpClient httpClient = CustomHttpClientBak.getHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpParams httpParams = httpGet.getParams();
			// A 30 s socket read timeout; getParams returns the request's own params object, so
			// setParams stores the same object back.
			HttpConnectionParams.setSoTimeout(httpParams, 30 * 1000);
			httpGet.setParams(httpParams);
			// BasicResponseHandler throws for statuses of 300 and above; the empty catch then
			// leaves the initial "not_network" as the result, while an empty body becomes
			// "time_out".
			httpContent = httpClient.execute(httpGet, new BasicResponseHandler());
			if (StringUtils.isEmptyOrNull(httpContent))
			{
				httpContent = "time_out";
			}
		}
		catch (NetworkOnMainThreadException nme)
		{
			nme.printStackTrace();
			httpContent = "not_network";
		}
		catch (Exception e)
		{
		}
		return httpContent;
	}

	/**
	 * Return the content of a URL address
	 * 
	 * @param url
	 * @return
	 */
	public static synchronized String getURLContent(String url)
	{
		try
		{
			BufferedReader in = null;
			try
			{

				HttpClient client = new DefaultHttpClient();
				HttpGet request = new HttpGet(url);

				HttpResponse response = client.execute(request);
				in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				StringBuffer sb = new StringBuffer("");
				String line = "";
				String NL = System.getProperty("line.separator");
				while ((line = in.readLine()) != null)
				{
					sb.append(line + NL);
				}
				in.close();

				return sb.toString();

			}
			finally
			{
				if (in != null)
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public static boolean isHttpUrlAvailable(String urlSring)
	{
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) (new URL(urlSring).openConnection());
			connection.setConnectTimeout(3000);
			connection.connect();
			// Only 200 counts as available. A URL whose scheme isn't HTTP makes the cast above
			// throw ClassCastException, which is not an IOException and so propagates.
			return (connection.getResponseCode() == HttpURLConnection.HTTP_OK);
		}
		catch (final IOException e)
		{
			return false;
		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}

	public static String post(String url, Map<String, String> parameters)
	{
		try
		{
			// Form fields follow the map's key iteration order, and each field's value is taken as
			// stored, including null.
			final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(parameters.size());
			for (final String name : parameters.keySet())
			{
				final String value = parameters.get(name);
				nameValuePairs.add(new BasicNameValuePair(name, value));
			}
			final HttpPost httpPost = new HttpPost(url);
			// Without a charset argument, HttpClient's form entity encodes with ISO-8859-1, unlike
			// executeHttpPost, which uses UTF-8.
			final HttpEntity entity = new UrlEncodedFormEntity(nameValuePairs);
			httpPost.setEntity(entity);
			final HttpResponse httpResponse = executeRequest(httpPost);
			return readResponseBody(httpResponse);
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	public static String readStream(InputStream in) throws IOException
	{
		StringBuilder sb = new StringBuilder();
		// Uses a 1000-char buffer and the default charset; the passed stream is closed before
		// returning, so callers must not reuse it.
		BufferedReader r = new BufferedReader(new InputStreamReader(in), 1000);

		for (String line = r.readLine(); line != null; line = r.readLine())
		{
			sb.append(line);
			sb.append("\n");
		}
		in.close();
		return sb.toString();
	}

	public static String receiveResponse(HttpURLConnection conn)
	{
		try
		{
			// These timeouts take effect only if conn has not already connected.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			InputStream is = null;
			try
			{
				is = conn.getInputStream();
				ByteArrayOutputStream response = new ByteArrayOutputStream();
				int b;
				while ((b = is.read()) != -1)
				{
					// Bytes are collected first and decoded as UTF-8 once the body is complete.
					response.write(b);
				}
				return new String(response.toByteArray(), "UTF-8");
			}
			catch (IOException e)
			{
				throw e;
			}
			finally
			{
				if (is != null)
				{
					is.close();
				}
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Posts the data as UTF-8 and returns the response body, or "time_out",
	 * "not_network" or "error_system" on failure.
	 */
	public static String sendGetData(String urlAddress, StringBuffer data)
	{
		String dataRet = "";
		HttpURLConnection conn = null;
		OutputStreamWriter wr = null;
		InputStream is = null;
		try
		{
			URL url = new URL(urlAddress);
			conn = (HttpURLConnection) url.openConnection();
			if (conn == null)
			{
				return "error_system";
			}
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10 * 1000);
			conn.setUseCaches(false);
			conn.setRequestProperty("Accept-Charset", "UTF-8");
			byte[] dataGet = data.toString().getBytes("UTF-8");
			int postDataLength = dataGet.length;
			// The length is counted in UTF-8 bytes to match the writer below; for example, "a=é"
			// is 3 chars but 4 bytes.
			conn.setRequestProperty("Content-Length", String.valueOf(postDataLength));
			// setRequestProperty replaces the earlier Accept-Charset value, so only this one is
			// sent.
			conn.setRequestProperty("Accept-Charset", "UTF-8;q=0.7,*;q=0.7");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			wr = new OutputStreamWriter(conn.getOutputStream(), "UTF-8");
			wr.write(data.toString());
			wr.close();
			// The first call sends the request; the second returns the stored status code without
			// another round trip.
			conn.getResponseCode();
			if (conn.getResponseCode() == 200)
			{
				is = conn.getInputStream();
				int contentLength = conn.getContentLength();
				if (contentLength != -1)
				{
					byte[] bytes = new byte[contentLength];
					// a single read may return only part of the body
					int offset = 0;
					// For example, with a Content-Length of 5000, one read may return 4096 bytes
					// and the next 904, ending with offset 5000.
					while (offset < contentLength)
					{
						int count = is.read(bytes, offset, contentLength - offset);
						if (count == -1)
						{
							break;
						}
						offset += count;
					}
					dataRet = new String(bytes, "UTF-8");
				}
				else
				{
					// With no declared length, for example a chunked reply, the body is read byte
					// by byte until end of stream.
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					int ch;
					while ((ch = is.read()) != -1)
					{
						bos.write(ch);
					}
					dataRet = new String(bos.toByteArray(), "UTF-8");
					bos.close();
				}
			}
			else
			{
				dataRet = "time_out";
			}
		}
		catch (NetworkOnMainThreadException nme)
		{
			nme.printStackTrace();
			dataRet = "not_network";
		}
		catch (IOException e)
		{
			// Timeouts, unknown hosts and malformed URLs are all IOExceptions and end up as
			// "not_network".
			dataRet = "not_network";
		}
		catch (Exception e)
		{
			// Other runtime failures land here, for example a NullPointerException from a null
			// data argument.
			dataRet = "error_system";
		}
		finally
		{
			// The connection is dropped before the streams are closed; errors while closing are
			// ignored.
			if (conn != null)
			{
				conn.disconnect();
			}
			if (wr != null)
			{
				try
				{
					wr.close();
				}
				catch (IOException e)
				{
				}
			}
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return dataRet;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Because of type erasure the cast to T is never checked at runtime, and call sites infer
		// T as RuntimeException, so the original throwable is thrown unchanged and this method
		// never returns.
		throw (T) thrown;
	}
}
