package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the account-and-payment server (the sign-in and billing service the ccpay SDK talks
 * to, which can't be had here): a loopback HTTP server holding users, tokens, validation codes,
 * coupons and orders in memory. One POST carries {"token": "..", "packageName": "<the calling app>",
 * "methods": {"<method>": {params}}}; the reply maps each method to {"isSuccess", "msg", "results"}.
 * An order keeps the packageName of the request that made it.
 * Validation codes are printed on stdout in place of the text message or mail.
 * Billing stays unpaid: a balance starts at 0 and only a test's own call of credit() or markPaid()
 * adds to it; coupon codes exist only when a test adds them with addCouponCode().
 */
public class ApiStubServer {

	/** 需要登录的接口：token 不认识时答 "请先登录" */
	private static final Set<String> NEED_USER = Set.of("user.getProfile", "user.getWealth", "user.updateProfile",
			"user.updatePassword", "user.logout", "activity.getUserCoupons", "activity.couponExchange",
			"payment.createOrder", "payment.recharge", "payment.ccplayPayInfo", "payment.ccplayMoneyPay",
			"user.checkCurrentPhone", "user.checkCurrentEmail");

	private static class User {
		int id;
		String username, password, phone, email, nick_name;
		BigDecimal money = BigDecimal.ZERO;
		final List<Coupon> coupons = new ArrayList<>();
	}

	/** 字段名与客户端 UserCoupon 一致，Gson 直接输出 */
	private static class Coupon {
		int id, packageId, values, limitValues;
		String couponType = "ccplay", plateform = "android", expiryDatetime, status, couponCode, name;
	}

	private static class Order {
		String transactionNo, productName, remark, partnerTransactionNo, packageName;
		BigDecimal price;
		User user;
		boolean recharge, paid;
	}

	private static class Result {
		final boolean isSuccess;
		final String msg;
		final Object results;

		Result(boolean ok, String msg, Object results) {
			this.isSuccess = ok;
			this.msg = msg;
			this.results = results;
		}
	}

	private final Gson gson = new Gson();
	private final SecureRandom random = new SecureRandom();
	private final Map<String, User> users = new HashMap<>(); // username -> user
	private final Map<String, User> tokens = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>(); // phone/email -> code
	private final Map<String, Coupon> couponCodes = new HashMap<>(); // not yet exchanged
	private final Map<String, String[]> products = new HashMap<>(); // productId -> {name, price}
	private final Map<String, Order> orders = new HashMap<>();
	private int lastUserId, lastCouponId, lastPackageId, lastOrder;
	private HttpServer server;

	/** 在 127.0.0.1 的空闲端口启动，并把地址写入系统属性 ccpay.api.url */
	public static ApiStubServer start() throws IOException {
		ApiStubServer stub = new ApiStubServer();
		stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		stub.server.createContext("/", stub::handle);
		stub.server.start();
		System.setProperty("ccpay.api.url", stub.url());
		return stub;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
		if (url().equals(System.getProperty("ccpay.api.url"))) {
			System.clearProperty("ccpay.api.url");
		}
	}

	// ---- calls for tests (the only way to credit money or create coupons) ----

	/** 商品表：createOrder 的 productId 在表里时用这里的名称和价格（元，如 "6.00"）；
	 *  不在表里时，纯数字的 productId 就是价格（元），否则价格为 6.00，名称都是 productId */
	public synchronized void addProduct(String productId, String name, String price) {
		new BigDecimal(price); // 价格写错时在这里就报错
		products.put(productId, new String[]{name, price});
	}

	/** 加一个可兑换一次的兑换码：面值 value 元，订单满 limitValues 元可用 */
	public synchronized void addCouponCode(String code, int value, int limitValues, String name) {
		Coupon c = new Coupon();
		c.packageId = ++lastPackageId;
		c.values = value;
		c.limitValues = limitValues;
		c.couponCode = code;
		c.name = name;
		couponCodes.put(code, c);
	}

	/** 给用户余额加钱 */
	public synchronized void credit(String username, float amount) {
		User u = users.get(username);
		if (u == null) {
			throw new IllegalArgumentException("no user " + username);
		}
		u.money = u.money.add(new BigDecimal(Float.toString(amount)));
	}

	/** 把订单标为已支付（代替第三方支付的到账通知）；充值订单同时给用户加上充值金额 */
	public synchronized void markPaid(String transactionNo) {
		Order o = orders.get(transactionNo);
		if (o != null && !o.paid) {
			o.paid = true;
			if (o.recharge) {
				o.user.money = o.user.money.add(o.price);
			}
		}
	}

	public synchronized boolean isPaid(String transactionNo) {
		Order o = orders.get(transactionNo);
		return o != null && o.paid;
	}

	/** 最近发给该手机号/邮箱的验证码（也打印在 stdout 上） */
	public synchronized String codeFor(String address) {
		return codes.get(address);
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String reply = "POST".equals(ex.getRequestMethod())
					? answer(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : null;
			byte[] out = (reply == null ? "{\"error\":\"bad request\"}" : reply).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(reply == null ? 400 : 200, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} finally {
			ex.close();
		}
	}

	/** 处理一个请求体；格式不对时返回 null（HTTP 400） */
	private synchronized String answer(String body) {
		JsonObject req, methods;
		try {
			req = JsonParser.parseString(body).getAsJsonObject();
			methods = req.getAsJsonObject("methods");
		} catch (RuntimeException e) {
			return null;
		}
		if (methods == null) {
			return null;
		}
		JsonElement t = req.get("token");
		String token = t != null && t.isJsonPrimitive() ? t.getAsString() : "";
		JsonElement pkg = req.get("packageName");
		String packageName = pkg != null && pkg.isJsonPrimitive() ? pkg.getAsString() : "";
		Map<String, Result> reply = new LinkedHashMap<>();
		for (Map.Entry<String, JsonElement> m : methods.entrySet()) {
			if (!m.getValue().isJsonObject()) {
				return null;
			}
			Map<String, String> p = new HashMap<>();
			for (Map.Entry<String, JsonElement> e : m.getValue().getAsJsonObject().entrySet()) {
				p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
			}
			User user = tokens.get(token);
			reply.put(m.getKey(), user == null && NEED_USER.contains(m.getKey())
					? fail("请先登录") : call(m.getKey(), p, user, token, packageName));
		}
		return gson.toJson(reply);
	}

	private Result call(String method, Map<String, String> p, User u, String token, String packageName) {
		switch (method) {
			case "user.login": {
				User found = users.get(p.get("username"));
				return found == null || !found.password.equals(p.get("password"))
						? fail("用户名或密码错误") : ok(info(found, newToken(found)));
			}
			case "user.quickRegister": {
				String name;
				do {
					name = "cc" + digits(6);
				} while (users.containsKey(name));
				String pwd = digits(6);
				User created = newUser(name, pwd);
				Map<String, Object> info = info(created, newToken(created));
				info.put("default_password", pwd);
				return ok(info);
			}
			case "user.register": return register(p);
			case "user.sendValidateCode": return sendCode(p.get("phone"));
			case "user.sendEmailValidateCode": return sendCode(p.get("email"));
			case "user.checkPhone": return checkAccount(p.get("phone"), p.get("code"), "phone");
			case "user.checkEmail": return checkAccount(p.get("email"), p.get("email_code"), "email");
			case "user.checkCurrentPhone":
				return u.phone == null || !u.phone.equals(p.get("phone")) ? fail("手机号与当前账号不符")
						: codeOk(u.phone, p.get("code")) ? ok(null) : fail("验证码错误");
			case "user.checkCurrentEmail":
				return u.email == null ? fail("当前账号未绑定邮箱")
						: codeOk(u.email, p.get("email_code")) ? ok(null) : fail("验证码错误");
			case "user.resetPasswordByPhone": return resetPassword(p.get("phone"), p.get("code"), p.get("new_password"), "phone");
			case "user.resetPasswordByEmail": return resetPassword(p.get("email"), p.get("email_code"), p.get("new_password"), "email");
			case "user.getProfile":
			case "user.getWealth": return ok(info(u, token));
			case "user.updateProfile": return updateProfile(p, u, token);
			case "user.updatePassword":
				if (!u.password.equals(p.get("old_password"))) {
					return fail("原密码错误");
				}
				if (blank(p.get("new_password"))) {
					return fail("密码不能为空");
				}
				u.password = p.get("new_password");
				return ok(null);
			case "user.logout":
				tokens.remove(token);
				return ok(null);
			case "activity.getUserCoupons": return ok(u.coupons);
			case "activity.couponExchange": {
				Coupon c = couponCodes.remove(String.valueOf(p.get("couponCode")));
				if (c == null) {
					return fail("兑换码无效");
				}
				c.id = ++lastCouponId;
				c.status = "exchanged";
				c.expiryDatetime = LocalDate.now().plusDays(30).toString();
				u.coupons.add(c);
				return ok(c);
			}
			case "activity.getRebateRule": return ok("充值按 1 元 = 1 畅币到账，暂无返利活动。");
			case "payment.getRechargeRatio": return ok(Map.of("desc", "1元 = 1畅币"));
			case "payment.createOrder": {
				String id = p.get("productId");
				if (blank(id)) {
					return fail("商品不存在");
				}
				String[] product = products.get(id);
				String price = product != null ? product[1] : id.matches("\\d+(\\.\\d{1,2})?") ? id : "6.00";
				String name = product != null ? product[0] : id;
				return ok(orderInfo(newOrder(u, name, new BigDecimal(price), name, p.get("partnerTransactionNo"), false, packageName)));
			}
			case "payment.recharge": {
				User target = users.get(p.get("userName"));
				String money = String.valueOf(p.get("money"));
				if (target == null) {
					return fail("用户不存在");
				}
				if (!money.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(money).signum() <= 0) {
					return fail("充值金额错误");
				}
				return ok(orderInfo(newOrder(target, "畅币充值", new BigDecimal(money), "充值" + money + "元", null, true, packageName)));
			}
			case "payment.paymentChannels": {
				List<Map<String, String>> ways = new ArrayList<>();
				String[][] all = {{"1", "支付宝", "alipay"}, {"2", "银联", "unionpay"}, {"3", "畅币", "ccplaypay"}};
				for (String[] w : all) {
					if (!("true".equals(p.get("isRecharge")) && w[2].equals("ccplaypay"))) {
						ways.add(Map.of("id", w[0], "name", w[1], "code", w[2], "remark", ""));
					}
				}
				return ok(ways);
			}
			case "payment.serviceInfo":
				return ok(Map.of("ccplay", Map.of("title", "CCPlay 客服", "email", "service@ccplay.example", "mobile", "400-000-0000"),
						"game", Map.of("title", "游戏客服", "email", "game@ccplay.example", "mobile", "400-000-0001")));
			case "payment.choosePaymentChannel": {
				Order o = orders.get(String.valueOf(p.get("transaction_no")));
				if (o == null || o.paid) {
					return fail("订单不存在或已支付");
				}
				if ("alipay".equals(p.get("paymentChannelCode"))) {
					return ok(Map.of("orderInfo", String.format("out_trade_no=\"%s\"&subject=\"%s\"&body=\"%s\"&total_fee=\"%s\"",
							o.transactionNo, o.productName, o.remark, money(o.price))));
				}
				return "unionpay".equals(p.get("paymentChannelCode"))
						? ok(Map.of("orderInfo", o.transactionNo)) : fail("不支持的支付方式");
			}
			case "payment.ccplayPayInfo": {
				Order o = userOrder(u, p.get("transaction_no"));
				if (o == null) {
					return fail("订单不存在或已支付");
				}
				Map<String, Object> info = new LinkedHashMap<>();
				info.put("orderPrice", money(o.price));
				info.put("ccplayMoney", money(u.money));
				info.put("discountCouponList", usableCoupons(u, o.price));
				return ok(info);
			}
			case "payment.ccplayMoneyPay": return payWithMoney(u, p.get("transaction_no"), p.get("couponCode"));
			default: return fail("未知接口：" + method);
		}
	}

	private Result register(Map<String, String> p) {
		String type = p.get("signup_type"), phone = p.get("phone");
		String name = "phone".equals(type) ? phone : p.get("username");
		if (!"phone".equals(type) && !"username".equals(type) || blank(name)) {
			return fail("phone".equals(type) ? "请输入手机号" : "请输入用户名");
		}
		if (blank(p.get("password"))) {
			return fail("密码不能为空");
		}
		if (users.containsKey(name) || find(x -> name.equals(x.phone)) != null) {
			return fail("phone".equals(type) ? "该手机号已注册" : "用户名已存在");
		}
		if ("phone".equals(type) && !codeOk(phone, p.get("code"))) {
			return fail("验证码错误");
		}
		User u = newUser(name, p.get("password"));
		if ("phone".equals(type)) {
			u.phone = phone;
			codes.remove(phone);
		}
		return ok(info(u, newToken(u)));
	}

	private Result sendCode(String address) {
		if (blank(address)) {
			return fail("请输入手机号或邮箱");
		}
		String code = digits(6);
		codes.put(address, code);
		System.out.println("[apistub] code for " + address + ": " + code);
		return new Result(true, "验证码已发送", null);
	}

	/** 找回密码第一步：账号存在且验证码正确 */
	private Result checkAccount(String address, String code, String field) {
		if (blank(address) || find(x -> address.equals(field.equals("phone") ? x.phone : x.email)) == null) {
			return fail("该账号不存在");
		}
		return codeOk(address, code) ? ok(null) : fail("验证码错误");
	}

	private Result resetPassword(String address, String code, String newPassword, String field) {
		User u = blank(address) ? null : find(x -> address.equals(field.equals("phone") ? x.phone : x.email));
		if (u == null) {
			return fail("该账号不存在");
		}
		if (!codeOk(address, code)) {
			return fail("验证码错误");
		}
		if (blank(newPassword)) {
			return fail("密码不能为空");
		}
		u.password = newPassword;
		codes.remove(address);
		return ok(null);
	}

	/** 改一项资料：nick_name 直接改；phone/email 要带上发到新地址的验证码 code */
	private Result updateProfile(Map<String, String> p, User u, String token) {
		String code = p.remove("code");
		p.remove("authorization_token");
		if (p.size() != 1) {
			return fail("参数错误");
		}
		String key = p.keySet().iterator().next(), value = p.get(key);
		if (key.equals("nick_name")) {
			if (blank(value)) {
				return fail("昵称不能为空");
			}
			u.nick_name = value;
		} else if (key.equals("phone") || key.equals("email")) {
			if (blank(value) || find(x -> value.equals(key.equals("phone") ? x.phone : x.email)) != null) {
				return fail(key.equals("phone") ? "该手机号不可用" : "该邮箱不可用");
			}
			if (!codeOk(value, code)) {
				return fail("验证码错误");
			}
			if (key.equals("phone")) {
				u.phone = value;
			} else {
				u.email = value;
			}
			codes.remove(value);
		} else {
			return fail("不能修改该项");
		}
		return ok(info(u, token));
	}

	/** 余额 + 所选代金券（可不选）够付订单价时付款，代金券标为已用，余额扣去余下部分 */
	private Result payWithMoney(User u, String transactionNo, String couponCode) {
		Order o = userOrder(u, transactionNo);
		if (o == null) {
			return fail("订单不存在或已支付");
		}
		Coupon coupon = null;
		if (!blank(couponCode)) {
			for (Coupon c : usableCoupons(u, o.price)) {
				if (c.couponCode.equals(couponCode)) {
					coupon = c;
				}
			}
			if (coupon == null) {
				return fail("代金券不可用");
			}
		}
		BigDecimal due = o.price.subtract(BigDecimal.valueOf(coupon == null ? 0 : coupon.values)).max(BigDecimal.ZERO);
		if (u.money.compareTo(due) < 0) {
			return fail("余额不足");
		}
		u.money = u.money.subtract(due);
		if (coupon != null) {
			coupon.status = "used";
		}
		o.paid = true;
		return ok(Map.of("transactionNo", o.transactionNo, "status", "paid"));
	}

	// ---- helpers ----

	private User newUser(String username, String password) {
		User u = new User();
		u.id = ++lastUserId;
		u.username = username;
		u.password = password;
		users.put(username, u);
		return u;
	}

	private String newToken(User u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u);
		return token;
	}

	/** 字段名与客户端 UserInfo 一致 */
	private Map<String, Object> info(User u, String token) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", u.id);
		m.put("username", u.username);
		m.put("nick_name", u.nick_name);
		m.put("display_name", blank(u.nick_name) ? u.username : u.nick_name);
		m.put("email", u.email);
		m.put("phone", u.phone);
		m.put("token", token);
		m.put("ccplay_coin", 0);
		m.put("ccplay_money", u.money.floatValue());
		m.put("coupon_count", u.coupons.size());
		return m;
	}

	private Order newOrder(User u, String name, BigDecimal price, String remark, String partnerNo, boolean recharge,
			String packageName) {
		Order o = new Order();
		o.transactionNo = String.format("T%d%04d", System.currentTimeMillis(), ++lastOrder);
		o.user = u;
		o.productName = name;
		o.price = price;
		o.remark = remark;
		o.partnerTransactionNo = partnerNo;
		o.recharge = recharge;
		o.packageName = packageName;
		orders.put(o.transactionNo, o);
		return o;
	}

	/** 字段名与客户端 OrderInfoVo 一致；价格是 "6.00" 这样的字符串 */
	private Map<String, String> orderInfo(Order o) {
		Map<String, String> m = new LinkedHashMap<>();
		m.put("transactionNo", o.transactionNo);
		m.put("partnerTransactionNo", o.partnerTransactionNo);
		m.put("productName", o.productName);
		m.put("quantity", "1");
		m.put("orderPrice", money(o.price));
		m.put("sellPrice", money(o.price));
		m.put("payPrice", money(o.price));
		m.put("remark", o.remark);
		m.put("status", o.paid ? "paid" : "unpaid");
		m.put("packageName", o.packageName);
		m.put("displayUserName", blank(o.user.nick_name) ? o.user.username : o.user.nick_name);
		m.put("userId", String.valueOf(o.user.id));
		m.put("userPhone", o.user.phone);
		m.put("globalNotification", "");
		return m;
	}

	/** 该用户未支付的商品订单（充值订单不能用畅币付） */
	private Order userOrder(User u, String transactionNo) {
		Order o = orders.get(String.valueOf(transactionNo));
		return o == null || o.user != u || o.paid || o.recharge ? null : o;
	}

	/** 已兑换未使用、且订单价达到使用门槛的代金券 */
	private List<Coupon> usableCoupons(User u, BigDecimal price) {
		List<Coupon> list = new ArrayList<>();
		for (Coupon c : u.coupons) {
			if ("exchanged".equals(c.status) && price.compareTo(BigDecimal.valueOf(c.limitValues)) >= 0) {
				list.add(c);
			}
		}
		return list;
	}

	private User find(Predicate<User> test) {
		for (User u : users.values()) {
			if (test.test(u)) {
				return u;
			}
		}
		return null;
	}

	private boolean codeOk(String address, String code) {
		return address != null && code != null && code.equals(codes.get(address));
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static Result ok(Object results) {
		return new Result(true, "成功", results);
	}

	private static Result fail(String msg) {
		return new Result(false, msg, null);
	}
}
