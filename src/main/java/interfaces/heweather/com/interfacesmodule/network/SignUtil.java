/*
 * Computes an MD5 signature over a map of request parameters combined with an app secret, returned
 * as hex.
 */
package interfaces.heweather.com.interfacesmodule.network;

import interfaces.heweather.com.interfacesmodule.network.codec.HexEncoder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class SignUtil {

	/**
	 * TreeMap sorts keys before trimming. Entries with a null or blank value, a blank key or the
	 * key sign are skipped, and the rest are joined as key=value with & before the secret is
	 * appended. For example {b=2, a=1, sign=x} gives a=1&b=2 followed by the secret.
	 */
	public static String sign(Map<String,String> map, String appSecret){
		//排序
		TreeMap<String,String> paraMap = new TreeMap<>(map);

		final Set<Map.Entry<String, String>> entries = paraMap.entrySet();
		final StringBuilder sb = new StringBuilder();
		for(Map.Entry<String , String> e : entries) {
			if(e.getValue() != null && !"".equals(e.getKey().trim()) && !"sign".equals(e.getKey().trim()) && !"".equals(e.getValue().trim())) {
				sb.append(e.getKey().trim()).append("=").append(e.getValue().trim()).append("&");
			}
		}
		// With no usable entries nothing is appended, not even the secret.
		if(sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1).append(appSecret);
		}
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(sb.toString().getBytes("UTF-8"));
			return new HexEncoder().encode(digest);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException ignored) {
		}

		// Reached only when MD5 or UTF-8 is unavailable.
		return "";
	}

}
