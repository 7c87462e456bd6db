/*
 * Sends a server method as a form-encoded POST and turns the JSON reply into a ResponseResult.
 * getContent and listContents write their id or paging entries into the caller's own map, which
 * keeps them after the call, and then hand it to commit. commit reads code and msg first. It then
 * fills mContent from data by the first route that applies: the caller's parser, then the TYPES
 * class, else the raw node. MAPPER and TYPES are static and shared by every instance; only the
 * base URL is per instance.
 */
package com.roadmap.net;

import com.fenvonex.tuyou.customer.data.Banks;
import com.fenvonex.tuyou.customer.data.Contact;
import com.fenvonex.tuyou.customer.data.ResponseResult;
import com.fenvonex.tuyou.customer.data.TYOrderInfo;

import greendroid.util.Md5Util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Calls the app's server: each method is a form POST to {url}/api/{method}, answered with JSON
 * {code, msg, data}. The data goes to the parser, else into the class that the method returns,
 * else stays a JsonNode.
 */
public class WebServiceController {
	/**
	 * Unknown JSON fields are skipped, so a reply with fields that the data classes lack still
	 * maps into them.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	/**
	 * Filled once in the static block and only read afterwards. A method missing here keeps its
	 * data as a JsonNode unless a parser is given.
	 */
	private static final Map<String, Class<?>> TYPES = new HashMap<String, Class<?>>();
	static {
		TYPES.put("orderDetails", TYOrderInfo.class);
		TYPES.put("orderList", TYOrderInfo.class);
		TYPES.put("startPay", TYOrderInfo.class);
		TYPES.put("banklist", Banks.class);
		TYPES.put("login", Contact.class);
	}
	private final String mUrl;

	public WebServiceController(String url) {
		mUrl = url;
	}

	public ResponseResult getContent(String method, long id, Map<String, String> params, boolean cache,
			IDataParser parser) throws Exception {
		// Overwrites any id already in params.
		params.put("id", String.valueOf(id));
		return commit(method, params, cache, parser);
	}

	public ResponseResult listContents(String method, int pageNo, int pageSize, Map<String, String> params,
			boolean cache, IDataParser parser) throws Exception {
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", String.valueOf(pageSize));
		return commit(method, params, cache, parser);
	}

	public ResponseResult commit(String method, Map<String, String> params, boolean cache, IDataParser parser)
			throws Exception {
		StringBuilder body = new StringBuilder();
		// Only values are URL-encoded, keys go in as they are, and every pair ends in &, the last
		// one too: {a=1} gives a=1&. The pair order follows the map's iteration order.
		for (Map.Entry<String, String> e : params.entrySet())
			body.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
		HttpURLConnection connection = (HttpURLConnection) new URL(mUrl + "/api/" + method).openConnection();
		connection.setDoOutput(true);
		// With doOutput set, HttpURLConnection sends this as a POST, and the reply is read only
		// after the body has been written.
		connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
		JsonNode root = MAPPER.readTree(connection.getInputStream());
		// path never gives null, so a reply without code reads as 0 rather than throwing.
		ResponseResult result = new ResponseResult(root.path("code").asInt(), root.path("msg").asText());
		JsonNode data = root.path("data");
		Class<?> type = TYPES.get(method);
		// The parser's key is the MD5 of method?body, so the same method with the same pairs in
		// the same order always gives the same key.
		if (parser != null) {
			result.mContent = parser.parse(Md5Util.md5(method + "?" + body), data);
		} else if (type == null) {
			result.mContent = data;
		} else if (data.isArray()) {
			List<Object> list = new ArrayList<Object>();
			for (JsonNode node : data)
				list.add(MAPPER.treeToValue(node, type));
			result.mContent = list;
		} else if (data.isObject()) {
			result.mContent = MAPPER.treeToValue(data, type);
		}
		return result;
	}
}
