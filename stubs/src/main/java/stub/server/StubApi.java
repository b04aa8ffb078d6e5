// Stand-in for what a live service gets from outside the driver app: customers placing and
// cancelling orders, agents reviewing registrations, the operator's messages, the SMS gateway,
// the push service's delivery, the photo store and the price page. Inputs are under /stub/...
// (form or query parameters; replies are plain JSON).
package stub.server;

import static stub.server.StubServer.m;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.places.PlaceTable;
import stub.server.Store.Driver;
import stub.server.Store.Order;
import stub.server.StubServer.Req;

class StubApi {

	private final Store st;
	private final AppApi app;

	StubApi(Store st, AppApi app) {
		this.st = st;
		this.app = app;
	}

	Object call(Req r) {
		try {
			switch (r.path) {
			case "/stub/driver": return driver(r);
			case "/stub/order": return order(r);
			case "/stub/cancel": return cancel(r);
			case "/stub/approve": return review(r, true);
			case "/stub/reject": return review(r, false);
			case "/stub/message": return message(r);
			case "/stub/sms": return sms(r);
			case "/stub/push": return push(r);
			default: return null;
			}
		} catch (RuntimeException e) {
			return error("bad input: " + e);
		}
	}

	private static Map<String, Object> error(String message) {
		return m("result", false, "message", message);
	}

	private Driver driverOf(Req r) {
		Driver d = st.driver(r.l("driverId"));
		return d != null ? d : st.byMobile(r.s("mobile", ""));
	}

	/** An approved driver: mobile, password, name, city (code or name); optional balance, lat, lng, duty, bankName, bankAccount. */
	private Object driver(Req r) {
		String mobile = r.s("mobile", "");
		if (mobile.isEmpty() || st.byMobile(mobile) != null) {
			return error("mobile missing or already registered");
		}
		Driver d = st.newDriver(mobile, r.s("password", "123456"));
		d.name = r.s("name", "");
		String city = r.s("city", "");
		for (PlaceTable.Place p : PlaceTable.all()) {
			if (p.cityCode.equals(city) || p.city.equals(city)) {
				d.cityId = d.agentId = p.cityCode;
				d.address = p.province + p.city;
				break;
			}
		}
		d.balance = new BigDecimal(r.s("balance", "0"));
		d.lat = r.d("lat");
		d.lng = r.d("lng");
		d.duty = r.i("duty", 0);
		d.bankName = r.s("bankName", "");
		d.bankAccount = r.s("bankAccount", "");
		d.stage = Store.APPROVED;
		return m("result", true, "driverId", d.id);
	}

	/**
	 * A customer's order: startPlace with startLat/startLng (or a place name of the table), endPlace,
	 * customerName, customerMobile, orderType (default 1), startTime (default now), cityCode (default
	 * the nearest place's). Offers it by push 0 to approved on-duty drivers within DISPATCH_KM.
	 */
	private Object order(Req r) {
		Order o = app.newOrder(r, r.i("orderType", 1));
		PlaceTable.Place named = st.placeNamed(o.startPlace);
		Double lat = r.d("startLat"), lng = r.d("startLng");
		if (lat == null && named == null) {
			st.orders.remove(o.id);
			return error("startLat/startLng missing and startPlace not in the place table");
		}
		double startLat = lat != null ? lat : named.latitude, startLng = lng != null ? lng : named.longitude;
		if (o.cityCode == null) {
			o.cityCode = PlaceTable.cityCodeNear(startLat, startLng);
		}
		o.bookTime = r.s("startTime", o.createdDate);
		for (Driver d : st.drivers.values()) {
			if (d.stage == Store.APPROVED && d.duty == 1 && d.lat != null && d.deviceKey != null
					&& Store.km(startLat, startLng, d.lat, d.lng) <= Store.DISPATCH_KM) {
				o.offered.add(d.id);
				st.push(d, 0, "您有新的订单", st.pushData(o));
			}
		}
		return m("result", true, "orderId", o.id, "orderCode", o.code, "offered", o.offered);
	}

	/** orderId, by = user (-1, default) | driver (-2) | system (-3); push 7 to the offered and the assigned driver. */
	private Object cancel(Req r) {
		Order o = st.orders.get(r.i("orderId", -1));
		if (o == null || o.status < 0 || o.status > 2) {
			return error(o == null ? "no such order" : "order in status " + o.status + " can't be cancelled");
		}
		String by = r.s("by", "user");
		o.status = by.equals("driver") ? -2 : by.equals("system") ? -3 : -1;
		o.cancelTime = Store.now();
		List<Long> told = new ArrayList<>(o.offered);
		if (o.driverId != 0 && !told.contains(o.driverId)) {
			told.add(o.driverId);
		}
		for (Long id : told) {
			st.push(st.driver(id), 7, "订单已取消", m("orderId", o.id, "orderCode", o.code));
		}
		return m("result", true, "orderId", o.id, "orderStatus", o.status);
	}

	/** driverId or mobile of a registration waiting for review; reject takes a reason. */
	private Object review(Req r, boolean approve) {
		Driver d = driverOf(r);
		if (d == null || d.stage != Store.WAITING) {
			return error(d == null ? "no such driver" : "registration not waiting for review");
		}
		d.stage = approve ? Store.APPROVED : Store.REJECTED;
		d.rejectReason = approve ? "" : r.s("reason", "");
		return m("result", true, "driverId", d.id);
	}

	/** driverId or mobile, title, content. */
	private Object message(Req r) {
		Driver d = driverOf(r);
		if (d == null) {
			return error("no such driver");
		}
		Store.Message msg = new Store.Message();
		msg.id = st.nextId();
		msg.driverId = d.id;
		msg.title = r.s("title", "");
		msg.content = r.s("content", "");
		msg.createdDate = Store.now();
		st.messages.put(msg.id, msg);
		return m("result", true, "id", msg.id);
	}

	private Object sms(Req r) {
		String[] c = st.sms.get(r.s("mobile", ""));
		return c == null ? error("no code sent to that mobile") : m("result", true, "mobile", r.s("mobile"), "code", c[0]);
	}

	/** Drains the installation's queued pushes. */
	private Object push(Req r) {
		List<Map<String, Object>> q = st.pushes.remove(r.s("installationId", ""));
		return q == null ? new ArrayList<>() : q;
	}

	Store.Photo photo(String path) {
		String id = path.substring("/stub/photo/".length()).replaceAll("@.*", "");
		return id.matches("\\d+") ? st.photos.get(Integer.valueOf(id)) : null;
	}

	String pricePage(String cityCode) {
		Store.Tariff t = st.tariff(cityCode);
		String city = st.cityName(cityCode);
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>价格表</title></head><body>"
				+ "<h2>" + city + " 代驾价格表</h2><table border=\"1\">"
				+ "<tr><td>起步价（含" + fmt(t.baseKm) + "公里）</td><td>" + t.base + "元</td></tr>"
				+ "<tr><td>超出" + fmt(t.baseKm) + "公里后每公里</td><td>" + t.perKm + "元</td></tr>"
				+ "<tr><td>免费等候</td><td>" + t.freeWait + "分钟</td></tr>"
				+ "<tr><td>超时等候每分钟</td><td>" + t.perWait + "元</td></tr>"
				+ "</table><p>不足1公里按1公里计算。</p></body></html>";
	}

	private static String fmt(double d) {
		return new java.text.DecimalFormat("#0.##").format(d);
	}
}
