// Stand-in for the service's backend database: the in-memory state of the stub backend
// (drivers, SMS codes, orders, messages, transactions, photos, push outboxes) and the per-city
// tariff; places come from stub.places.PlaceTable.
package stub.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.cyrevik.lj.driver.utils.DateUtil;

import stub.places.PlaceTable;
import stub.places.PlaceTable.Place;

public class Store {

	/** Registration stages: 2 profile missing, 3 approval photo missing, 4 waiting review, 5 approved, -1 rejected. */
	public static final int WAITING = 4, APPROVED = 5, REJECTED = -1;
	public static final double DISPATCH_KM = 5, NEAR_KM = 10;

	public static class Driver {
		public long id;
		public String mobile, password, name = "", photo = "", approvePhoto = "";
		public int gender, stage = 2, duty, score = 5;
		public String idNumber = "", licenseType = "", licenseNum = "", archiveNum = "", address = "",
				ecName = "", ecMobile = "", familiarCarType = "", cityId = "", agentId = "",
				rejectReason = "", bankName = "", bankAccount = "", deviceKey;
		public BigDecimal balance = BigDecimal.ZERO;
		public Double lat, lng;
	}

	public static class Order {
		public int id, type, status, waitTime, isWriteFeel;
		public String code, cityCode, customerName = "", customerMobile = "", startPlace = "", endPlace = "",
				bookTime = "", createdDate = "", applyTime = "", arriveTime = "", startTime = "", endTime = "",
				payTime = "", cancelTime = "", distanceKm = "", feel = "";
		public double trackMeters;
		public long driverId, arriveMillis;
		public BigDecimal price, waitCost = BigDecimal.ZERO;
		public Set<Long> offered = new LinkedHashSet<>();
	}

	public static class Message {
		public int id;
		public long driverId;
		public String title, content, createdDate;
	}

	/** type 0 recharge, 1 withdraw, 2 order earning, 3 reported-order earning. */
	public static class Tx {
		public int id, type, txStatus;
		public long driverId;
		public Integer orderId;
		public String code, createdTime, txRefuseReason = "";
		public BigDecimal money, price, agentAmount = BigDecimal.ZERO, insurance = BigDecimal.ZERO;
	}

	public static class Photo {
		public byte[] data;
		public String type;
	}

	/** Base fare covers baseKm; each started km beyond costs perKm; waiting beyond freeWait minutes costs perWait a minute. */
	public static class Tariff {
		public String cityCode, cityName;
		public BigDecimal base, perKm, perWait, insurance, infoRate;
		public double baseKm;
		public int freeWait;

		Tariff(String cityCode, String cityName, int base, double baseKm, int perKm, int freeWait, int perWait) {
			this.cityCode = cityCode;
			this.cityName = cityName;
			this.base = BigDecimal.valueOf(base);
			this.baseKm = baseKm;
			this.perKm = BigDecimal.valueOf(perKm);
			this.freeWait = freeWait;
			this.perWait = BigDecimal.valueOf(perWait);
			this.insurance = BigDecimal.valueOf(2);
			this.infoRate = new BigDecimal("0.10");
		}

		public BigDecimal price(double km, int waitMinutes) {
			long extraKm = (long) Math.ceil(Math.max(0, km - baseKm) - 1e-9);
			return money(base.add(perKm.multiply(BigDecimal.valueOf(extraKm))).add(waitCost(waitMinutes)));
		}

		public BigDecimal waitCost(int waitMinutes) {
			return money(perWait.multiply(BigDecimal.valueOf(Math.max(0, waitMinutes - freeWait))));
		}
	}

	public final Map<Long, Driver> drivers = new LinkedHashMap<>();
	public final Map<String, String[]> sms = new HashMap<>(); // mobile -> {code, purpose}
	public final Set<String> resetVerified = new LinkedHashSet<>();
	public final Map<Integer, Order> orders = new LinkedHashMap<>();
	public final Map<Integer, Message> messages = new LinkedHashMap<>();
	public final Map<Integer, Tx> txs = new LinkedHashMap<>();
	public final Map<String, BigDecimal> recharges = new LinkedHashMap<>(); // pending recharge code -> money
	public final Map<Integer, Photo> photos = new HashMap<>();
	public final List<String[]> feedback = new ArrayList<>(); // {driverId, mobile, content}
	public final Set<String> devices = new LinkedHashSet<>();
	public final Map<String, List<Map<String, Object>>> pushes = new HashMap<>();
	public final Map<String, Tariff> tariffs = new LinkedHashMap<>();
	public final Tariff defaultTariff = new Tariff("", "其他城市", 30, 8, 4, 10, 1);
	private long nextDriver = 10001;
	private int nextId = 1, nextPush = 1;

	public Store() {
		for (Tariff t : new Tariff[] { new Tariff("340", "深圳", 39, 10, 4, 10, 1),
				new Tariff("131", "北京", 35, 8, 5, 15, 1), new Tariff("289", "上海", 38, 8, 5, 10, 1),
				new Tariff("257", "广州", 35, 10, 4, 10, 1) }) {
			tariffs.put(t.cityCode, t);
		}
	}

	public Driver newDriver(String mobile, String password) {
		Driver d = new Driver();
		d.id = nextDriver++;
		d.mobile = mobile;
		d.password = password;
		drivers.put(d.id, d);
		return d;
	}

	public int nextId() {
		return nextId++;
	}

	public Driver driver(Long id) {
		return id == null ? null : drivers.get(id);
	}

	public Driver byMobile(String mobile) {
		for (Driver d : drivers.values()) {
			if (d.mobile.equals(mobile)) {
				return d;
			}
		}
		return null;
	}

	public Tariff tariff(String cityCode) {
		Tariff t = cityCode == null ? null : tariffs.get(cityCode);
		return t == null ? defaultTariff : t;
	}

	public String savePhoto(byte[] data, String type) {
		Photo p = new Photo();
		p.data = data;
		p.type = type == null ? "image/png" : type;
		int id = nextId();
		photos.put(id, p);
		return "http://mng.driver-app.example/stub/photo/" + id;
	}

	/** Queues a push for the driver's current installation, as the push service would deliver it. */
	public void push(Driver d, int type, String alert, Map<String, Object> data) {
		if (d == null || d.deviceKey == null || d.deviceKey.isEmpty()) {
			return;
		}
		pushTo(d.deviceKey, type, alert, data);
	}

	public void pushTo(String installationId, int type, String alert, Map<String, Object> data) {
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("action", "com.cyrevik.lj.driver.PUSH");
		p.put("pushMessageType", type);
		p.put("alert", alert);
		p.put("content", alert);
		if (data != null) {
			data.put("msgId", nextPush);
			p.put("data", data);
		}
		nextPush++;
		pushes.computeIfAbsent(installationId, k -> new ArrayList<>()).add(p);
	}

	/** The push payload data of an order (pojo/push/OrderPush, msg/MsgBean). */
	public Map<String, Object> pushData(Order o) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("orderId", o.id);
		m.put("orderCode", o.code);
		m.put("orderType", o.type);
		m.put("startTime", o.bookTime);
		m.put("startPlace", o.startPlace);
		m.put("endPlace", o.endPlace);
		m.put("createdDate", o.createdDate);
		return m;
	}

	public Place placeNamed(String name) {
		for (Place p : PlaceTable.all()) {
			if (p.name.equals(name)) {
				return p;
			}
		}
		return null;
	}

	private static List<Map<String, Object>> provinces;

	/** Province -> city catalogue from the place table, built once: cityId and agentId are the city code. */
	public static synchronized List<Map<String, Object>> provinces() {
		if (provinces != null) {
			return provinces;
		}
		Map<String, List<Map<String, Object>>> byProvince = new LinkedHashMap<>();
		Set<String> seen = new LinkedHashSet<>();
		for (Place p : PlaceTable.all()) {
			if (seen.add(p.cityCode)) {
				Map<String, Object> c = new LinkedHashMap<>();
				c.put("cityId", p.cityCode);
				c.put("cityName", p.city);
				c.put("agentId", p.cityCode);
				byProvince.computeIfAbsent(p.province, k -> new ArrayList<>()).add(c);
			}
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, Object>>> e : byProvince.entrySet()) {
			Map<String, Object> p = new LinkedHashMap<>();
			p.put("provinceId", String.valueOf(out.size() + 1));
			p.put("provinceName", e.getKey());
			p.put("cityModels", e.getValue());
			out.add(p);
		}
		provinces = Collections.unmodifiableList(out);
		return provinces;
	}

	public String cityName(String cityCode) {
		for (Place p : PlaceTable.all()) {
			if (p.cityCode.equals(cityCode)) {
				return p.city;
			}
		}
		return tariff(cityCode).cityName;
	}

	/** Great-circle distance in km, as the app's DistanceUtil measures it. */
	public static double km(double lat1, double lng1, double lat2, double lng2) {
		return PlaceTable.distance(lat1, lng1, lat2, lng2) / 1000;
	}

	public static BigDecimal money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP);
	}

	/** The current time as the app writes it, yyyy-MM-dd HH:mm:ss. */
	public static String now() {
		return DateUtil.getCurDateTime();
	}
}
