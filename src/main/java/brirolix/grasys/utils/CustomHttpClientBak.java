package brirolix.grasys.utils;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class CustomHttpClientBak {

	public static HttpClient getHttpClient() {
		return new DefaultHttpClient();
	}
}
