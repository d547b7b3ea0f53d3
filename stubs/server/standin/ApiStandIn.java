package standin;

import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.imageio.ImageIO;

import ads.proto.messages.AdsConfiguration;
import app.config.proto.ProtoResponseMessage;
import app.config.proto.RequestEnvelope;
import model.NewsArticle;
import model.NewsListRequest;
import model.NewsListResponse;
import model.WeatherResponse;
import proto.report.ReportRequest;
import policy.proto.PolicyRequest;
import policy.proto.PolicyResponse;
import policy.proto.ValueType;
import proto.report.AdReportRequest;
import proto.report.AdReportResponse;

/**
 * Stand-in for the maker's API servers, on the StandInServer:
 * <ul>
 * <li>the key-event report (https://api.service.example/cm/addiction-report): {@code /cm/addiction-report}
 * takes the request envelope with a ReportRequest, records it and answers status 0 with the report
 * servers' empty reply (AdReportResponse); an event number of 0 or less is refused (status 400);</li>
 * <li>the ad report (https://api.example/cm/ad-report): {@code /cm/ad-report} takes the request envelope
 * with an AdReportRequest, records it and answers status 0 with the empty AdReportResponse;</li>
 * <li>the analytics tracker's server (the code names none): {@code /tracker/events} records each posted
 * JSON event;</li>
 * <li>the policy server (the code names none): {@code /policy} answers the PolicyRequest with the
 * policy it serves ({@link #policy}), or, when the request already has that version, with the version
 * alone;</li>
 * <li>the news list (https://api.weather.example/weather/news/get_news_list): {@code /news/list} answers
 * the NewsListRequest's page: articles numbered from (page - 1) * size + 1, each a minute-scaled step
 * older than the one before, every third with three pictures ({@code /news/image}, a small PNG in a
 * colour of its own) and each linking to its page ({@code /news/article});</li>
 * <li>the weather (https://weather-api.example/weather/get_weather): {@code /weather} answers for the
 * place of the envelope's time zone: a weather of the day (its code, description and a temperature of
 * the season and hour), the air and three suggestions that follow from the temperature.</li>
 * </ul>
 * Every envelope and event is kept, in the order it came, for the tests to read.
 */
public final class ApiStandIn {
    public static final String KEY_REPORT_URL = "key.report.url";
    public static final String AD_REPORT_URL = "ads.report.url";
    public static final String TRACKER_URL = "tracker.report.url";
    public static final String POLICY_URL = "policy.url";
    public static final String NEWS_URL = "news.url";
    public static final String WEATHER_URL = "weather.url";

    public final BlockingQueue<RequestEnvelope> envelopes = new LinkedBlockingQueue<>();
    public final BlockingQueue<ReportRequest> keyEvents = new LinkedBlockingQueue<>();
    public final BlockingQueue<AdReportRequest> adReports = new LinkedBlockingQueue<>();
    public final BlockingQueue<JSONObject> trackerEvents = new LinkedBlockingQueue<>();
    public final BlockingQueue<PolicyRequest> policyRequests = new LinkedBlockingQueue<>();
    public final BlockingQueue<NewsListRequest> newsRequests = new LinkedBlockingQueue<>();
    public final BlockingQueue<RequestEnvelope> weatherRequests = new LinkedBlockingQueue<>();
    /** The policy served: review over (no review mode, no strict verify mode), both hybrid popups, ads. */
    public volatile PolicyResponse policy = servedPolicy((1L << 32) | 2);
    private volatile String base = "";

    void register(StandInServer server) {
        server.handle("/cm/addiction-report", this::keyReport);
        server.handle("/cm/ad-report", this::adReport);
        server.handle("/tracker/events", this::trackerEvent);
        server.handle("/policy", this::policy);
        server.handle("/news/list", this::newsList);
        server.handle("/news/image", ApiStandIn::newsImage);
        server.handle("/news/article", ApiStandIn::newsArticle);
        server.handle("/weather", this::weather);
    }

    void pointApp(StandInServer server) {
        System.setProperty(KEY_REPORT_URL, server.url("/cm/addiction-report"));
        System.setProperty(AD_REPORT_URL, server.url("/cm/ad-report"));
        System.setProperty(TRACKER_URL, server.url("/tracker/events"));
        System.setProperty(POLICY_URL, server.url("/policy"));
        System.setProperty(NEWS_URL, server.url("/news/list"));
        System.setProperty(WEATHER_URL, server.url("/weather"));
        base = server.url("");
    }

    private void keyReport(HttpExchange exchange) throws IOException {
        RequestEnvelope envelope = readEnvelope(exchange);
        ReportRequest request = MessageNano.mergeFrom(new ReportRequest(), envelope.data);
        if (request.eventId <= 0) {
            answer(exchange, 400, "unknown event " + request.eventId, null);
            return;
        }
        keyEvents.add(request);
        answer(exchange, 0, "", new AdReportResponse());
    }

    private void adReport(HttpExchange exchange) throws IOException {
        RequestEnvelope envelope = readEnvelope(exchange);
        adReports.add(MessageNano.mergeFrom(new AdReportRequest(), envelope.data));
        answer(exchange, 0, "", new AdReportResponse());
    }

    private void trackerEvent(HttpExchange exchange) throws IOException {
        try {
            trackerEvents.add(new JSONObject(new String(readBody(exchange), StandardCharsets.UTF_8)));
            StandInServer.respond(exchange, 200, null, new byte[0]);
        } catch (org.json.JSONException e) {
            StandInServer.respond(exchange, 400, null, new byte[0]);
        }
    }

    private void policy(HttpExchange exchange) throws IOException {
        RequestEnvelope envelope = readEnvelope(exchange);
        PolicyRequest request = MessageNano.mergeFrom(new PolicyRequest(), envelope.data);
        policyRequests.add(request);
        PolicyResponse served = policy;
        if (request.version == served.version) {
            PolicyResponse current = new PolicyResponse();
            current.version = served.version;
            served = current;
        }
        answer(exchange, 0, "", served);
    }

    private void newsList(HttpExchange exchange) throws IOException {
        RequestEnvelope envelope = readEnvelope(exchange);
        NewsListRequest request = MessageNano.mergeFrom(new NewsListRequest(), envelope.data);
        newsRequests.add(request);
        if (request.page < 1 || request.pageSize < 1) {
            answer(exchange, 400, "bad page " + request.page + "/" + request.pageSize, null);
            return;
        }
        NewsListResponse response = new NewsListResponse();
        response.newsList = new NewsArticle[request.pageSize];
        long now = System.currentTimeMillis();
        for (int i = 0; i < request.pageSize; i++) {
            int id = (request.page - 1) * request.pageSize + i + 1;
            NewsArticle article = new NewsArticle();
            article.title = "资讯 " + id;
            article.source = "资讯台";
            article.publishTime = now - id * 7L * 60_000L;
            article.url = base + "/news/article?id=" + id;
            if (id % 3 == 0) {
                article.type = 3;
                article.imageUrls = new String[]{base + "/news/image?id=" + id + "1", base + "/news/image?id=" + id + "2",
                        base + "/news/image?id=" + id + "3"};
            } else {
                article.type = 1;
                article.imageUrls = new String[]{base + "/news/image?id=" + id};
            }
            response.newsList[i] = article;
        }
        answer(exchange, 0, "", response);
    }

    private static void newsImage(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((StandInServer.query(exchange, "id").hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandInServer.respond(exchange, 200, "image/png", png.toByteArray());
    }

    private static void newsArticle(HttpExchange exchange) throws IOException {
        String id = StandInServer.query(exchange, "id");
        StandInServer.respond(exchange, 200, "text/html; charset=utf-8", ("<html><body><h1>资讯 " + id + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Weather codes of the app's icon table, with their descriptions. */
    private static final String[][] WEATHERS = {{"0", "晴"}, {"1", "多云"}, {"2", "阴"}, {"3", "阵雨"},
            {"4", "雷阵雨"}, {"7", "小雨"}, {"8", "中雨"}, {"14", "小雪"}, {"18", "雾"}, {"53", "霾"}};

    private void weather(HttpExchange exchange) throws IOException {
        RequestEnvelope envelope = readEnvelope(exchange);
        weatherRequests.add(envelope);
        String zone = envelope.deviceInfo == null || envelope.deviceInfo.timezone.isEmpty() ? "UTC" : envelope.deviceInfo.timezone;
        ZonedDateTime time = ZonedDateTime.now(ZoneId.of(ZoneId.getAvailableZoneIds().contains(zone) ? zone : "UTC"));
        String[] weather = WEATHERS[Math.floorMod((zone + time.getDayOfYear()).hashCode(), WEATHERS.length)];
        // Warmest in July and at two in the afternoon.
        float temperature = 15f - 12f * (float) Math.cos((time.getMonthValue() - 1) * Math.PI / 6)
                - 4f * (float) Math.cos((time.getHour() - 14) * Math.PI / 12);
        WeatherResponse response = new WeatherResponse();
        response.location = new WeatherResponse.Location();
        response.location.setName(zone.substring(zone.lastIndexOf('/') + 1).replace('_', ' '));
        response.current = new WeatherResponse.Current();
        response.current.code = weather[0];
        response.current.description = weather[1];
        response.current.temperature = temperature;
        response.air = new WeatherResponse.Air();
        response.air.setLevel(weather[0].equals("53") || weather[0].equals("18") ? "轻度污染" : "良");
        String[][] tips = {{"穿衣", temperature < 10 ? "天冷，穿厚外套" : temperature < 22 ? "早晚凉，加件外套" : "天热，穿短袖"},
                {"运动", Integer.parseInt(weather[0]) >= 3 ? "有雨雪雾霾，宜室内运动" : "适宜户外运动"},
                {"出行", Integer.parseInt(weather[0]) >= 3 ? "路况不佳，带好雨具" : "适宜出行"}};
        response.suggestions = new WeatherResponse.Suggestion[tips.length];
        for (int i = 0; i < tips.length; i++) {
            response.suggestions[i] = new WeatherResponse.Suggestion();
            response.suggestions[i].setTitle(tips[i][0]);
            response.suggestions[i].setDetail(tips[i][1]);
        }
        answer(exchange, 0, "", response);
    }

    /**
     * A policy of this version: "page_default" with review mode and strict verify mode off and both
     * hybrid popups (mask 3), and "page_ads_configuration" with an ads configuration of the same version.
     */
    public static PolicyResponse servedPolicy(long version) {
        AdsConfiguration ads = new AdsConfiguration();
        ads.version = version;
        PolicyResponse.Item adsItem = item("key_ads_configuration", ValueType.bytesValue);
        adsItem.page = "page_ads_configuration";
        adsItem.bytesValue = MessageNano.toByteArray(ads);
        PolicyResponse.Item mask = item("key_hybrid_popup_mask", ValueType.int32Value);
        mask.intValue = 3;
        PolicyResponse policy = new PolicyResponse();
        policy.version = version;
        policy.items = new PolicyResponse.Item[]{item("key_is_verify", ValueType.booleanValue),
                item("strict_verify_mode", ValueType.booleanValue), mask, adsItem};
        return policy;
    }

    private static PolicyResponse.Item item(String key, ValueType type) {
        PolicyResponse.Item item = new PolicyResponse.Item();
        item.key = key;
        item.valueType = type.number;
        return item;
    }

    /** Answers the envelope's reply: a status, its text and the serialized payload. */
    static void answer(HttpExchange exchange, int status, String error, MessageNano payload) throws IOException {
        ProtoResponseMessage response = new ProtoResponseMessage();
        response.statusCode = status;
        response.errorMessage = error;
        if (payload != null) {
            response.payload = MessageNano.toByteArray(payload);
        }
        StandInServer.respond(exchange, 200, "application/x-protobuf", MessageNano.toByteArray(response));
    }

    static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /** The request's envelope, kept with the others. */
    private RequestEnvelope readEnvelope(HttpExchange exchange) throws IOException {
        RequestEnvelope envelope = MessageNano.mergeFrom(new RequestEnvelope(), readBody(exchange));
        envelopes.add(envelope);
        return envelope;
    }
}
