// Stand-in for the service's app API (the paths the driver app posts to): every reply is the
// envelope {result, code, message, data} computed from the in-memory Store; business failures
// are result false with a readable message.
package stub.server;

import static stub.server.StubServer.m;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;

import stub.places.PlaceTable;
import stub.server.Store.Driver;
import stub.server.Store.Order;
import stub.server.Store.Tx;
import stub.server.StubServer.Req;

/**
 * Answers the driver app's API paths from the shared Store. The constructor maps each path to a
 * handler, has reports whether a path is mapped, and call runs the handler. Drivers pass through
 * registration stages: 2 for the profile, 3 for the document upload, then waiting, approved or
 * rejected. App orders move through statuses 0 to 6: offered, grabbed, arrived, charging, at
 * destination, paid, and feel written. Driver-reported orders (type 3) start at 3. When an order
 * is paid or reported, book stores a transaction and takes the platform's fee and insurance off
 * the driver's balance.
 */
class AppApi {

	private final Store st;
	/**
	 * Keys must equal r.path exactly. For an unmapped path, get gives null and apply throws a
	 * NullPointerException, which call turns into the generic failure, so has is how a caller
	 * tells unmapped paths apart.
	 */
	private final Map<String, Function<Req, Map<String, Object>>> routes = new HashMap<>();
	/**
	 * Used only to draw the six-digit SMS codes.
	 */
	private final Random random = new Random();

	AppApi(Store st) {
		this.st = st;
		routes.put("/app/9", this::sendCode);
		routes.put("/app/101", this::register);
		routes.put("/appUpload/102", this::registerProfile);
		routes.put("/appUpload/103", this::registerApprove);
		routes.put("/app/171", this::checkCode);
		routes.put("/app/172", this::password);
		routes.put("/app/105", this::login);
		// Records the sent device key without checking any driver and always answers ok.
		routes.put("/app/117", r -> {
			st.devices.add(r.s("deviceKey", ""));
			return ok("", null);
		});
		routes.put("/app/173", this::logout);
		routes.put("/app/110", this::setDuty);
		// workStatus is the duty flag, which setDuty only ever sets to 0 (off) or 1 (on).
		routes.put("/app/152", r -> withDriver(r, d -> ok("", m("workStatus", d.duty))));
		routes.put("/app/114", this::position);
		routes.put("/app/100", this::nearDrivers);
		// Paths 111 and 150 give the same profile; 150 sends gender as a string.
		routes.put("/app/111", r -> withDriver(r, d -> ok("", driverJson(d, false))));
		routes.put("/app/150", r -> withDriver(r, d -> ok("", driverJson(d, true))));
		routes.put("/appUpload/153", this::updateProfile);
		routes.put("/app/365", this::orderList);
		routes.put("/app/364", this::orderDetail);
		routes.put("/app/358", this::grab);
		routes.put("/app/359", this::arrive);
		routes.put("/app/360", this::startCharge);
		routes.put("/app/371", this::track);
		routes.put("/app/361", this::arriveEnd);
		routes.put("/app/362", this::paid);
		routes.put("/app/116", this::writeFeel);
		routes.put("/app/352", this::reportStart);
		routes.put("/app/353", this::reportPrice);
		routes.put("/app/354", this::report);
		routes.put("/app/115", this::messages);
		routes.put("/app/119", this::deleteMessages);
		routes.put("/app/108", this::feedback);
		routes.put("/app/120", this::withdraw);
		routes.put("/app/121", this::recharge);
		// Transaction types: 0 recharge, 1 withdrawal, 2 order income, 3 report income (see the
		// names in txList). Path 123 therefore lists incomes and 124 lists withdrawals.
		routes.put("/app/122", r -> txList(r, t -> true));
		routes.put("/app/123", r -> txList(r, t -> t.type == 2 || t.type == 3));
		routes.put("/app/124", r -> txList(r, t -> t.type == 1));
		routes.put("/app/125", this::txDetail);
		routes.put("/api/area/location", this::cityCode);
	}

	boolean has(String path) {
		return routes.containsKey(path);
	}

	/**
	 * Any RuntimeException from a handler becomes code -1. Examples are a NumberFormatException
	 * from a bad money string, or unboxing a missing number parameter.
	 */
	Map<String, Object> call(Req r) {
		try {
			return routes.get(r.path).apply(r);
		} catch (RuntimeException e) {
			e.printStackTrace();
			return fail(-1, "请求参数错误", null);
		}
	}

	/**
	 * A success is always code 0, except login, which answers a success with code 3.
	 */
	static Map<String, Object> ok(String message, Object data) {
		return m("result", true, "code", 0, "message", message, "data", data);
	}

	static Map<String, Object> fail(int code, String message, Object data) {
		return m("result", false, "code", code, "message", message, "data", data);
	}

	static Map<String, Object> fail(String message) {
		return fail(-1, message, null);
	}

	/**
	 * Refuses with 司机不存在 before f runs when driverId is absent or names no driver.
	 */
	private Map<String, Object> withDriver(Req r, Function<Driver, Map<String, Object>> f) {
		Driver d = st.driver(r.l("driverId"));
		return d == null ? fail("司机不存在") : f.apply(d);
	}

	// ---- registration, login, password ----

	/** BF form = forgot password (mobile must be registered); plain form = registration (must not be). */
	private Map<String, Object> sendCode(Req r) {
		String mobile = r.s("mobile", "").trim();
		if (mobile.isEmpty()) {
			return fail("请输入手机号码");
		}
		// The purpose is stored with the code, so a registration code is refused by the reset
		// check and the reverse.
		String purpose = r.bf ? "reset" : "register";
		boolean known = st.byMobile(mobile) != null;
		if (r.bf && !known) {
			return fail("该手机号尚未注册");
		}
		if (!r.bf && known) {
			return fail("该手机号已注册");
		}
		// Zero-padded to six digits, so a draw of 4217 is sent as 004217.
		String code = String.format("%06d", random.nextInt(1000000));
		// A new code replaces any earlier one for the same mobile.
		st.sms.put(mobile, new String[] { code, purpose });
		return ok("验证码已发送", null);
	}

	/**
	 * The code is used up only when it matches. A wrong guess leaves the stored code in place so
	 * the user can retry.
	 */
	private boolean takeCode(String mobile, String code, String purpose) {
		String[] c = st.sms.get(mobile);
		if (c == null || !c[0].equals(code) || !c[1].equals(purpose)) {
			return false;
		}
		st.sms.remove(mobile);
		return true;
	}

	/**
	 * Checks run in this order so the SMS code is spent only after the mobile and the password
	 * length pass.
	 */
	private Map<String, Object> register(Req r) {
		String mobile = r.s("mobile", "").trim(), pwd = r.s("password", "");
		if (st.byMobile(mobile) != null) {
			return fail("该手机号已注册");
		}
		if (pwd.length() < 6 || pwd.length() > 32) {
			return fail("密码长度为6-32个字符");
		}
		if (!takeCode(mobile, r.s("verifyCode", ""), "register")) {
			return fail("验证码错误");
		}
		Driver d = st.newDriver(mobile, pwd);
		return ok("注册成功", m("driverId", d.id, "provinceInfo", Store.provinces()));
	}

	private Map<String, Object> registerProfile(Req r) {
		return withDriver(r, d -> {
			// Only a driver at stage 2 may fill in the profile. Success moves the driver to stage
			// 3. The photo is optional here.
			if (d.stage != 2) {
				return fail("当前注册步骤不是填写资料");
			}
			if (r.s("driverName", "").trim().isEmpty()) {
				return fail("请输入姓名");
			}
			d.name = r.s("driverName").trim();
			d.gender = r.i("sex", 0);
			d.idNumber = r.s("idNumber", "");
			d.licenseType = r.s("licenseType", "");
			d.licenseNum = r.s("licenseNum", "");
			d.archiveNum = r.s("archiveNum", "");
			d.ecName = r.s("ecName", "");
			d.ecMobile = r.s("ecMobile", "");
			d.address = r.s("address", "");
			d.familiarCarType = r.s("familiarCarType", "");
			d.cityId = r.s("cityId", "");
			d.agentId = r.s("agentId", "");
			Store.Photo f = r.files.get("file");
			if (f != null) {
				d.photo = st.savePhoto(f.data, f.type);
			}
			d.stage = 3;
			return ok("资料提交成功", null);
		});
	}

	/**
	 * At stage 3 a non-empty document photo is required. It moves the driver to WAITING, so login
	 * reports code 2 until the review is decided.
	 */
	private Map<String, Object> registerApprove(Req r) {
		return withDriver(r, d -> {
			Store.Photo f = r.files.get("file");
			if (d.stage != 3) {
				return fail("当前注册步骤不是上传证件");
			}
			if (f == null || f.data.length == 0) {
				return fail("请上传证件照片");
			}
			d.approvePhoto = st.savePhoto(f.data, f.type);
			d.stage = Store.WAITING;
			return ok("资料已提交，等待审核", null);
		});
	}

	private Map<String, Object> checkCode(Req r) {
		String mobile = r.s("mobile", "").trim();
		if (!takeCode(mobile, r.s("verifyCode", ""), "reset")) {
			return fail("验证码错误");
		}
		// This mark is what password with code 0 later consumes.
		st.resetVerified.add(mobile);
		return ok("验证成功", null);
	}

	/** code 0: reset after a verified SMS code (/app/171); code 1: change with the old password. */
	private Map<String, Object> password(Req r) {
		Driver d = st.byMobile(r.s("mobile", "").trim());
		String pwd = r.s("newpass", "");
		if (d == null) {
			return fail("该手机号尚未注册");
		}
		// For example, abc123 passes, while abc 123 and a five-character password fail.
		if (!pwd.matches("[a-zA-Z0-9]{6,32}")) {
			return fail("密码长度为6-32个字符，只支持数字和字母");
		}
		// With code 0, removing the verification mark means one SMS check allows exactly one
		// reset. Otherwise oldpass must equal the stored password. A bad new password is refused
		// above, before the mark is consumed, so the user can retry.
		if (r.i("code", 1) == 0 ? !st.resetVerified.remove(d.mobile) : !d.password.equals(r.s("oldpass"))) {
			return fail(r.i("code", 1) == 0 ? "请先验证手机号" : "原密码错误");
		}
		d.password = pwd;
		return ok("密码修改成功", null);
	}

	/**
	 * Answer codes: -1 for an unknown mobile or a wrong password; 0 with data when the profile is
	 * unfinished, so the app can resume at processNum; 2 while waiting; 1 when rejected; 3 on
	 * success.
	 */
	private Map<String, Object> login(Req r) {
		Driver d = st.byMobile(r.s("mobile", "").trim());
		if (d == null) {
			return fail(-1, "该手机号尚未注册", null);
		}
		if (!d.password.equals(r.s("password"))) {
			return fail(-1, "密码错误", null);
		}
		Map<String, Object> data = m("driverId", String.valueOf(d.id), "mobile", d.mobile, "processNum",
				String.valueOf(d.stage), "provinceInfo", Store.provinces());
		if (d.stage == 2 || d.stage == 3) {
			return fail(0, "请完善注册资料", data);
		}
		if (d.stage == Store.WAITING) {
			return fail(2, "代理商正在审核资料，请耐心等待", null);
		}
		if (d.stage == Store.REJECTED) {
			return fail(1, "资料审核未通过：" + d.rejectReason, null);
		}
		// An empty key leaves the device binding as it was.
		String key = r.s("deviceKey", "");
		if (!key.isEmpty()) {
			// The previously bound, different device is told by a type 2 push that the account
			// moved.
			if (d.deviceKey != null && !d.deviceKey.isEmpty() && !d.deviceKey.equals(key)) {
				st.pushTo(d.deviceKey, 2, "您的账号在其他设备上登录", null);
			}
			// The key is cleared from every other driver, so a device is bound to at most one
			// driver.
			for (Driver other : st.drivers.values()) {
				if (key.equals(other.deviceKey)) {
					other.deviceKey = null;
				}
			}
			d.deviceKey = key;
		}
		return m("result", true, "code", 3, "message", "登录成功", "data", data);
	}

	private Map<String, Object> logout(Req r) {
		return withDriver(r, d -> {
			// Logging out also takes the driver off duty.
			d.deviceKey = null;
			d.duty = 0;
			return ok("已退出登录", null);
		});
	}

	// ---- duty, position, profile ----

	private Map<String, Object> setDuty(Req r) {
		return withDriver(r, d -> {
			// The status value is checked before approval, so a bad value is reported even for an
			// unapproved driver.
			int duty = r.i("dutyStatus", -1);
			if (duty != 0 && duty != 1) {
				return fail("上下班状态错误");
			}
			if (d.stage != Store.APPROVED) {
				return fail("司机尚未通过审核");
			}
			d.duty = duty;
			return ok(duty == 1 ? "上班成功" : "下班成功", null);
		});
	}

	private Map<String, Object> position(Req r) {
		return withDriver(r, d -> {
			// No range check is made here. nearDrivers skips drivers whose latitude is null.
			d.lat = r.d("latitude");
			d.lng = r.d("longitude");
			return ok("", null);
		});
	}

	/**
	 * A missing latitude or longitude unboxes null and ends in call's failure.
	 */
	private Map<String, Object> nearDrivers(Req r) {
		double lat = r.d("latitude"), lng = r.d("longitude");
		List<Driver> near = new ArrayList<>();
		for (Driver d : st.drivers.values()) {
			// Only on-duty drivers with a known position within Store.NEAR_KM kilometres are kept.
			// They are sorted nearest first.
			if (d.duty == 1 && d.lat != null && Store.km(lat, lng, d.lat, d.lng) <= Store.NEAR_KM) {
				near.add(d);
			}
		}
		near.sort((a, b) -> Double.compare(Store.km(lat, lng, a.lat, a.lng), Store.km(lat, lng, b.lat, b.lng)));
		List<Object> out = new ArrayList<>();
		for (Driver d : near) {
			// The distance is sent in whole metres; for example, 1.2344 km becomes 1234.
			out.add(m("driverId", d.id, "driverCode", String.valueOf(d.id), "name", d.name, "mobile", d.mobile,
					"account", d.mobile, "photo", d.photo, "score", d.score, "birthplace", "", "offTotalTime", "",
					"backhomeAddress", d.address, "distance", (int) Math.round(Store.km(lat, lng, d.lat, d.lng) * 1000),
					"dutyStatus", d.duty, "driveAge", 0, "driveNum", finished(d), "latitude", d.lat, "longitude", d.lng));
		}
		return ok("", m("drivers", out));
	}

	/**
	 * Counts this driver's orders at status 5 or above, meaning paid or with a feel written. It
	 * scans every order on each call.
	 */
	private int finished(Driver d) {
		int n = 0;
		for (Order o : st.orders.values()) {
			n += o.driverId == d.id && o.status >= 5 ? 1 : 0;
		}
		return n;
	}

	private Map<String, Object> driverJson(Driver d, boolean genderText) {
		// The rank is 1 plus the number of approved drivers with strictly more finished orders, so
		// ties share a rank. For example, counts of 7, 5 and 5 rank as 1, 2 and 2.
		int rank = 1, mine = finished(d);
		for (Driver o : st.drivers.values()) {
			rank += o.stage == Store.APPROVED && finished(o) > mine ? 1 : 0;
		}
		// commentRate is the score times 20, so a score of 5 maps to 100.
		return m("driverId", d.id, "mobile", d.mobile, "name", d.name, "photo", d.photo, "score",
				String.valueOf(d.score), "balance", Store.money(d.balance).toPlainString(), "orderNum",
				String.valueOf(mine), "ranking", String.valueOf(rank), "commentRate", d.score * 20 + "%", "gender",
				genderText ? (Object) String.valueOf(d.gender) : d.gender, "idNumber", d.idNumber, "licenseType",
				d.licenseType, "licenseNum", d.licenseNum, "archiveNum", d.archiveNum, "address", d.address,
				"ecName", d.ecName, "ecMobile", d.ecMobile, "familiarCarType", d.familiarCarType);
	}

	private Map<String, Object> updateProfile(Req r) {
		return withDriver(r, d -> {
			d.familiarCarType = r.s("familiarCarType", d.familiarCarType);
			d.address = r.s("address", d.address);
			Store.Photo f = r.files.get("file");
			// The photo is replaced only when isUpdatePhoto is 0 and a non-empty file is attached.
			if (r.i("isUpdatePhoto", -1) == 0 && f != null && f.data.length > 0) {
				d.photo = st.savePhoto(f.data, f.type);
			}
			return ok("修改成功", null);
		});
	}

	// ---- orders ----

	private Map<String, Object> orderList(Req r) {
		return withDriver(r, d -> {
			int tab = r.i("orderType", -1);
			List<Order> mine = new ArrayList<>();
			for (Order o : st.orders.values()) {
				int t = o.type;
				// Tab 0 keeps types up to 2, tab 1 keeps reported orders (type 3), tab 2 keeps
				// types 4 and up, and any other value keeps all. Unclaimed orders (status 0) are
				// never listed.
				boolean inTab = tab == 0 ? t <= 2 : tab == 1 ? t == 3 : tab == 2 ? t >= 4 : true;
				if (o.driverId == d.id && o.status != 0 && inTab) {
					// Each match goes to the front, reversing the Store's iteration order.
					mine.add(0, o);
				}
			}
			List<Object> out = new ArrayList<>();
			for (Order o : page(mine, r.i("page", 0), r.i("pageSize", 10))) {
				out.add(m("orderId", o.id, "orderStatus", o.status, "orderType", o.type, "createdDate", o.createdDate,
						"startPlace", o.startPlace, "endPlace", o.endPlace, "customerName", o.customerName,
						"customerPhoto", ""));
			}
			return ok("", out);
		});
	}

	/**
	 * Pages count from 0, and a negative page counts as 0. With 25 items and size 10, page 2 gives
	 * items 20 to 24 and page 3 gives an empty list. The result is a subList view of all.
	 */
	static <T> List<T> page(List<T> all, int page, int size) {
		int from = Math.max(0, page) * size;
		return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
	}

	/** The order of this request's orderId, if it belongs to its driverId (when one is sent). */
	private Order order(Req r) {
		Order o = st.orders.get(r.i("orderId", -1));
		Long driver = r.l("driverId");
		// driverId is optional here, but when it is sent it must equal the order's driver.
		return o == null || driver != null && o.driverId != driver ? null : o;
	}

	/** Why an order can't take a step: missing, cancelled or moved on. */
	private static String stateMessage(Order o) {
		return o == null ? "订单不存在" : o.status < 0 ? "订单已取消" : "订单状态已变更，请刷新后再试";
	}

	private Map<String, Object> orderDetail(Req r) {
		Order o = order(r);
		if (o == null) {
			return fail("订单不存在");
		}
		return ok("", m("orderId", o.id, "orderCode", o.code, "orderType", o.type, "orderStatus", o.status,
				"customerName", o.customerName, "customerMobile", o.customerMobile, "customerPhoto", "", "startPlace",
				o.startPlace, "endPlace", o.endPlace, "orderPrice",
				o.price == null ? "0.00" : o.price.toPlainString(), "distanceKm", o.distanceKm, "applyTime",
				o.applyTime, "arriveTime", o.arriveTime, "startTime", o.startTime, "endTime", o.endTime, "payTime",
				o.payTime, "cancelTime", o.cancelTime, "waitTime", o.waitTime, "waitCost",
				o.waitCost.toPlainString(), "isWriteFeel", o.isWriteFeel));
	}

	/**
	 * Only an unclaimed order (status 0) can be grabbed, and only by an approved driver.
	 */
	private Map<String, Object> grab(Req r) {
		Order o = st.orders.get(r.i("orderId", -1));
		Driver d = st.driver(r.l("driverId"));
		if (o == null) {
			return fail("订单不存在");
		}
		if (d == null || d.stage != Store.APPROVED) {
			return fail("司机不存在");
		}
		if (o.status != 0) {
			return fail(o.status < 0 ? "订单已取消" : "订单已被抢");
		}
		o.driverId = d.id;
		o.status = 1;
		o.applyTime = Store.now();
		// Every other driver the order was offered to gets a type 6 push saying it is gone.
		for (Long other : o.offered) {
			if (other != d.id) {
				st.push(st.driver(other), 6, "订单已被其他司机抢走", m("orderId", o.id, "orderCode", o.code));
			}
		}
		return ok("抢单成功", null);
	}

	/** Moves an order from status {@code from} to {@code from + 1}, or returns null when it can't. */
	private Order step(Order o, int from) {
		if (o == null || o.status != from) {
			return null;
		}
		o.status = from + 1;
		return o;
	}

	/** Steps the request's orderId from status {@code from} and answers with f, or says why it can't. */
	private Map<String, Object> withStep(Req r, int from, Function<Order, Map<String, Object>> f) {
		// Unlike order, this does not compare driverId with the order's driver.
		Order o = st.orders.get(r.i("orderId", -1));
		return step(o, from) == null ? fail(stateMessage(o)) : f.apply(o);
	}

	private Map<String, Object> arrive(Req r) {
		return withStep(r, 1, o -> {
			o.arriveTime = Store.now();
			// Kept in milliseconds so startCharge can measure the wait.
			o.arriveMillis = System.currentTimeMillis();
			return ok("已到达出发地点", m("arriveTime", o.arriveTime, "orderStatus", o.status));
		});
	}

	private Map<String, Object> startCharge(Req r) {
		return withStep(r, 2, o -> {
			o.startTime = Store.now();
			// The wait is truncated to whole minutes, so 150 seconds counts as 2.
			o.waitTime = (int) ((System.currentTimeMillis() - o.arriveMillis) / 60000);
			o.waitCost = st.tariff(o.cityCode).waitCost(o.waitTime);
			return ok("开始计费", m("startTime", o.startTime, "orderStatus", o.status));
		});
	}

	/**
	 * Adds only positive lengths, and only while the order is charging (status 3). It always
	 * answers ok, even for an unknown order.
	 */
	private Map<String, Object> track(Req r) {
		Order o = st.orders.get(r.i("orderId", -1));
		Double len = r.d("length");
		if (o != null && o.status == 3 && len != null && len > 0) {
			o.trackMeters += len;
		}
		return ok("", null);
	}

	/** Ends the trip: the distance the app metered (else the sum of its track segments) priced by the city's tariff. */
	private void price(Order o, Req r) {
		Double km = r.d("distanceKm");
		// A sent distanceKm wins. Otherwise the metered track is used: 12340 m gives 12.34 km.
		km = km == null ? o.trackMeters / 1000 : km;
		o.endPlace = r.s("endPlace", o.endPlace);
		o.endTime = Store.now();
		// The pattern drops trailing zeros, so 3.0 is stored as 3 and 12.5 as 12.5. The price uses
		// the unrounded km.
		o.distanceKm = new DecimalFormat("#0.##").format(km);
		o.price = st.tariff(o.cityCode).price(km, o.waitTime);
	}

	private Map<String, Object> arriveEnd(Req r) {
		return withStep(r, 3, o -> {
			price(o, r);
			return ok("已到达目的地", m("endTime", o.endTime, "price", o.price.doubleValue(), "orderStatus", o.status,
					"distanceKm", o.distanceKm));
		});
	}

	/** Books the earning of a paid order: the platform's info fee and insurance come off the prepaid balance. */
	private void book(Order o, int type) {
		// With a price of 100, an infoRate of 0.2 and insurance of 2: agentAmount is 20, the
		// driver's income (money) is 78, and the balance drops by 22.
		Store.Tariff t = st.tariff(o.cityCode);
		Driver d = st.driver(o.driverId);
		Tx tx = newTx(type, o.driverId, o.code);
		tx.orderId = o.id;
		tx.price = o.price;
		tx.agentAmount = Store.money(o.price.multiply(t.infoRate));
		tx.insurance = Store.money(t.insurance);
		tx.money = o.price.subtract(tx.agentAmount).subtract(tx.insurance);
		// With no such driver the transaction is still stored, but no balance changes.
		if (d != null) {
			d.balance = d.balance.subtract(tx.agentAmount).subtract(tx.insurance);
		}
	}

	/** A stored transaction; code null = a new serial number. */
	private Tx newTx(int type, long driverId, String code) {
		Tx tx = new Tx();
		tx.id = st.nextId();
		tx.type = type;
		tx.driverId = driverId;
		// A generated serial number is TX, then the digits of Store.now(), then the transaction
		// id.
		tx.code = code != null ? code : "TX" + Store.now().replaceAll("[^0-9]", "") + tx.id;
		tx.createdTime = Store.now();
		st.txs.put(tx.id, tx);
		return tx;
	}

	private Map<String, Object> paid(Req r) {
		Order o = st.orders.get(r.i("orderId", -1));
		// Reported orders are refused before step runs, so they can only be completed through
		// report.
		if (o == null || o.type == 3 || step(o, 4) == null) {
			return fail(stateMessage(o));
		}
		o.payTime = Store.now();
		book(o, 2);
		return ok("已确认收款", m("payTime", o.payTime, "orderStatus", o.status));
	}

	/**
	 * A feel can be written only once, on a paid order, and writing it moves the order to status
	 * 6.
	 */
	private Map<String, Object> writeFeel(Req r) {
		Order o = order(r);
		String text = r.s("content", "").trim();
		if (o == null) {
			return fail("订单不存在");
		}
		if (o.status < 5) {
			return fail("订单尚未完成，不能写心得");
		}
		if (o.isWriteFeel == 1) {
			return fail("已写过心得");
		}
		if (text.isEmpty()) {
			return fail("请输入心得内容");
		}
		o.feel = text;
		o.isWriteFeel = 1;
		o.status = 6;
		return ok("心得提交成功", null);
	}

	/** Creates an order of the request's customer and places (status 0, no driver). */
	Order newOrder(Req r, int type) {
		Order o = new Order();
		o.id = st.nextId();
		// The code is D, then the first 8 digits of Store.now(), then the id padded to five digits
		// (id 42 gives 00042).
		o.code = "D" + Store.now().replaceAll("[^0-9]", "").substring(0, 8) + String.format("%05d", o.id);
		o.type = type;
		o.createdDate = Store.now();
		o.customerName = r.s("customerName", "");
		o.customerMobile = r.s("customerMobile", "");
		o.startPlace = r.s("startPlace", "");
		o.endPlace = r.s("endPlace", "");
		o.cityCode = r.s("cityCode");
		st.orders.put(o.id, o);
		return o;
	}

	private Map<String, Object> reportStart(Req r) {
		Driver d = st.driver(r.l("driverId"));
		if (d == null || d.stage != Store.APPROVED) {
			return fail("司机不存在");
		}
		Order o = newOrder(r, 3);
		// With no cityCode sent, the order takes the city of the place nearest the driver's last
		// position, if one is known.
		if (o.cityCode == null && d.lat != null) {
			o.cityCode = PlaceTable.cityCodeNear(d.lat, d.lng);
		}
		o.driverId = d.id;
		// A reported order starts already charging, with its apply, arrive and start times all
		// equal to its creation time.
		o.status = 3;
		o.applyTime = o.arriveTime = o.startTime = o.createdDate;
		o.arriveMillis = System.currentTimeMillis();
		return ok("报单成功", m("orderId", o.id, "orderCode", o.code));
	}

	private Map<String, Object> reportPrice(Req r) {
		Order o = order(r);
		// This moves the order from status 3 to 4. A second call on an already priced order fails
		// but still sends its earlier distance and price.
		if (o == null || o.type != 3 || step(o, 3) == null) {
			// the app reads data whatever the result: send what the order holds
			Map<String, Object> data = m("orderId", r.i("orderId", -1), "distanceKm", 0.0, "price", 0.0);
			if (o != null && o.price != null) {
				data = m("orderId", o.id, "distanceKm", Double.valueOf(o.distanceKm), "price", o.price.doubleValue());
			}
			return fail(-1, stateMessage(o), data);
		}
		price(o, r);
		return ok("计价成功", m("orderId", o.id, "distanceKm", Double.valueOf(o.distanceKm), "price",
				o.price.doubleValue()));
	}

	private Map<String, Object> report(Req r) {
		Order o = order(r);
		// This moves the order from status 4 to 5 and books it as report income (type 3).
		if (o == null || o.type != 3 || step(o, 4) == null) {
			return fail(stateMessage(o));
		}
		o.payTime = Store.now();
		book(o, 3);
		return ok("报单成功", m("orderId", String.valueOf(o.id)));
	}

	// ---- messages, feedback ----

	private Map<String, Object> messages(Req r) {
		return withDriver(r, d -> {
			List<Store.Message> mine = new ArrayList<>();
			for (Store.Message msg : st.messages.values()) {
				// Each match goes to the front, as in orderList.
				if (msg.driverId == d.id) {
					mine.add(0, msg);
				}
			}
			List<Object> out = new ArrayList<>();
			for (Store.Message msg : page(mine, r.i("page", 0), r.i("pageSize", 20))) {
				out.add(m("id", msg.id, "title", msg.title, "content", msg.content, "createdDate", msg.createdDate));
			}
			return ok("", out);
		});
	}

	/**
	 * No driver is checked here. For example, 3, 7,x removes messages 3 and 7 and skips x.
	 */
	private Map<String, Object> deleteMessages(Req r) {
		for (String id : r.s("driverMessageIds", "").split(",")) {
			if (id.trim().matches("\\d+")) {
				st.messages.remove(Integer.valueOf(id.trim()));
			}
		}
		return ok("删除成功", null);
	}

	private Map<String, Object> feedback(Req r) {
		String text = r.s("content", "").trim();
		if (text.isEmpty()) {
			return fail("请输入反馈内容");
		}
		st.feedback.add(new String[] { r.s("userId"), r.s("mobile"), text });
		return ok("谢谢您的宝贵意见", null);
	}

	// ---- account ----

	private Map<String, Object> withdraw(Req r) {
		return withDriver(r, d -> {
			// A non-numeric money string throws here and ends in call's failure.
			BigDecimal money = new BigDecimal(r.s("money", "0"));
			if (money.signum() <= 0) {
				return fail("提现金额必须大于0");
			}
			// With a balance of 50, a withdrawal of 50 passes and 50.01 is refused.
			if (money.compareTo(d.balance) > 0) {
				return fail("余额不足");
			}
			Tx tx = newTx(1, d.id, null);
			tx.money = tx.price = Store.money(money);
			d.balance = d.balance.subtract(money);
			return ok("提现申请成功", null);
		});
	}

	private Map<String, Object> recharge(Req r) {
		return withDriver(r, d -> {
			BigDecimal money = new BigDecimal(r.s("money", "0"));
			if (money.signum() <= 0) {
				return fail("充值金额错误");
			}
			String code = "CZ" + Store.now().replaceAll("[^0-9]", "") + st.nextId();
			// Only records the pending recharge under its code. The balance is not changed here.
			st.recharges.put(code, Store.money(money));
			return ok("", m("orderCode", code));
		});
	}

	private Map<String, Object> txList(Req r, Predicate<Tx> kind) {
		return withDriver(r, d -> {
			List<Tx> mine = new ArrayList<>();
			for (Tx t : st.txs.values()) {
				if (t.driverId == d.id && kind.test(t)) {
					mine.add(0, t);
				}
			}
			List<Object> out = new ArrayList<>();
			// This path pages with pageNum, where orderList and messages use page.
			for (Tx t : page(mine, r.i("pageNum", 0), r.i("pageSize", 10))) {
				// The array is indexed by the transaction type, 0 to 3.
				String[] names = { "充值", "提现", "订单收入", "报单收入" };
				out.add(m("id", t.id, "type", t.type, "money", Store.money(t.money).toPlainString(), "orderId",
						t.orderId, "orderCode", t.code, "createdTime", t.createdTime, "typeDisplay", names[t.type],
						"txStatus", t.txStatus, "txRefuseReason", t.txRefuseReason));
			}
			return ok("", out);
		});
	}

	private Map<String, Object> txDetail(Req r) {
		Tx t = st.txs.get(r.i("id", -1));
		if (t == null) {
			return fail("交易记录不存在");
		}
		// A withdrawal (type 1) shows the driver's bank details. Other types get the fee breakdown
		// that book fills in.
		if (t.type == 1) {
			Driver d = st.driver(t.driverId);
			return ok("", m("bankName", d.bankName, "bankAccount", d.bankAccount, "price", t.money.toPlainString()));
		}
		return ok("", m("agentAmount", t.agentAmount.toPlainString(), "insurance", t.insurance.toPlainString(),
				"price", t.price.toPlainString()));
	}

	// ---- city code by position (plain JSON) ----

	private Map<String, Object> cityCode(Req r) {
		// y is read as the latitude and x as the longitude.
		PlaceTable.Place p = PlaceTable.nearest(r.d("y"), r.d("x"));
		if (p == null) {
			return fail("无法确定所在城市");
		}
		// The place's city code is sent as cityId and agentId too.
		return ok("", m("cityCode", p.cityCode, "cityName", p.city, "cityId", p.cityCode, "agentId", p.cityCode));
	}
}
