package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's server: holds the users, orders and banks of a JSON file in memory and
 * serves the methods the app calls at http://127.0.0.1:{port}/api/{method}, answering
 * {code, msg, data}. Start: java server.TripServer stubs/server/sample.json 8090
 */
public class TripServer {
	private static final ObjectMapper MAPPER = new ObjectMapper();
	private final JsonNode mData;
	private final HttpServer mServer;

	public TripServer(File data, int port) throws IOException {
		mData = MAPPER.readTree(data);
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/api/", this::handle);
		mServer.start();
	}

	public static void main(String[] args) throws IOException {
		new TripServer(new File(args[0]), Integer.parseInt(args[1]));
	}

	public void stop() {
		mServer.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				params.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
		}
		ObjectNode answer = MAPPER.createObjectNode();
		try {
			answer.put("data", answer(exchange.getRequestURI().getPath().substring(5), params));
			answer.put("code", 0);
		} catch (IllegalArgumentException e) {
			answer.put("code", 1);
			answer.put("msg", e.getMessage());
		}
		byte[] body = answer.toString().getBytes(UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JsonNode answer(String method, Map<String, String> p) {
		if (method.equals("banklist"))
			return mData.get("banks");
		ObjectNode copy = MAPPER.createObjectNode();
		if (method.equals("login")) {
			ObjectNode user = find("users", "account", p.get("account"));
			if (user == null || !user.path("password").asText().equals(p.get("password")))
				throw new IllegalArgumentException("账号或密码错误");
			copy.putAll(user);
			return copy.remove(Arrays.asList("password", "payPassword", "balance"));
		}
		ObjectNode user = find("users", "memberId", p.get("userId"));
		if (user == null)
			throw new IllegalArgumentException("用户不存在");
		switch (method) {
		case "walletToken":
			user.put("walletToken", UUID.randomUUID().toString());
			copy.put("token", user.get("walletToken"));
			return copy;
		case "orderList":
			ArrayNode orders = MAPPER.createArrayNode();
			for (JsonNode order : mData.get("orders"))
				if (order.path("userId").equals(user.get("memberId")))
					orders.add(order);
			return orders;
		case "orderDetails":
			return order(p);
		case "updateOrder":
			order(p).put("status", Integer.parseInt(p.get("status")));
			return null;
		case "orderRefund":
			ObjectNode refunded = order(p);
			refunded.put("status", 11);
			refunded.put("refundAmount", Integer.parseInt(p.get("refundAmount")));
			return null;
		case "startPay":
			copy.putAll(order(p));
			copy.put("balance", user.path("balance").asInt());
			return copy;
		case "walletPay":
			ObjectNode order = order(p);
			int balance = user.path("balance").asInt() - order.path("amount").asInt();
			if (!p.get("token").equals(user.path("walletToken").asText())
					|| !p.get("password").equals(user.path("payPassword").asText()))
				throw new IllegalArgumentException("支付密码错误");
			if (order.path("status").asInt() != 1 || balance < 0)
				throw new IllegalArgumentException("订单无法支付");
			user.put("balance", balance);
			order.put("status", 2);
			return null;
		default:
			throw new IllegalArgumentException("未知的方法 " + method);
		}
	}

	private ObjectNode order(Map<String, String> p) {
		ObjectNode order = find("orders", "orderId", p.get("orderId"));
		if (order == null || !order.path("userId").asText().equals(p.get("userId")))
			throw new IllegalArgumentException("订单不存在");
		return order;
	}

	private ObjectNode find(String list, String key, String value) {
		for (JsonNode node : mData.get(list))
			if (node.path(key).asText().equals(value))
				return (ObjectNode) node;
		return null;
	}
}
