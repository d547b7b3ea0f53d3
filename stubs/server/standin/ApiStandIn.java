package standin;

import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import ads.proto.messages.AdsConfiguration;
import app.config.proto.ProtoResponseMessage;
import app.config.proto.RequestEnvelope;
import proto.report.ReportRequest;
import policy.proto.PolicyRequest;
import policy.proto.PolicyResponse;
import policy.proto.ValueType;
import proto.report.AdReportResponse;

/**
 * Stand-in for the maker's API servers, on the StandInServer:
 * <ul>
 * <li>the key-event report (https://api.service.example/cm/addiction-report): {@code /cm/addiction-report}
 * takes the request envelope with a ReportRequest, records it and answers status 0 with the report
 * servers' empty reply (AdReportResponse); an event number of 0 or less is refused (status 400);</li>
 * <li>the analytics tracker's server (the code names none): {@code /tracker/events} records each posted
 * JSON event;</li>
 * <li>the policy server (the code names none): {@code /policy} answers the PolicyRequest with the
 * policy it serves ({@link #policy}), or, when the request already has that version, with the version
 * alone.</li>
 * </ul>
 * Every envelope and event is kept, in the order it came, for the tests to read.
 */
public final class ApiStandIn {
    public static final String KEY_REPORT_URL = "key.report.url";
    public static final String TRACKER_URL = "tracker.report.url";
    public static final String POLICY_URL = "policy.url";

    public final BlockingQueue<RequestEnvelope> envelopes = new LinkedBlockingQueue<>();
    public final BlockingQueue<ReportRequest> keyEvents = new LinkedBlockingQueue<>();
    public final BlockingQueue<JSONObject> trackerEvents = new LinkedBlockingQueue<>();
    public final BlockingQueue<PolicyRequest> policyRequests = new LinkedBlockingQueue<>();
    /** The policy served: review over (no review mode, no strict verify mode), both hybrid popups, ads. */
    public volatile PolicyResponse policy = servedPolicy((1L << 32) | 2);

    void register(StandInServer server) {
        server.handle("/cm/addiction-report", this::keyReport);
        server.handle("/tracker/events", this::trackerEvent);
        server.handle("/policy", this::policy);
    }

    void pointApp(StandInServer server) {
        System.setProperty(KEY_REPORT_URL, server.url("/cm/addiction-report"));
        System.setProperty(TRACKER_URL, server.url("/tracker/events"));
        System.setProperty(POLICY_URL, server.url("/policy"));
    }

    private void keyReport(HttpExchange exchange) throws IOException {
        RequestEnvelope envelope = MessageNano.mergeFrom(new RequestEnvelope(), readBody(exchange));
        envelopes.add(envelope);
        ReportRequest request = MessageNano.mergeFrom(new ReportRequest(), envelope.data);
        if (request.eventId <= 0) {
            answer(exchange, 400, "unknown event " + request.eventId, null);
            return;
        }
        keyEvents.add(request);
        answer(exchange, 0, "", new AdReportResponse());
    }

    private void trackerEvent(HttpExchange exchange) throws IOException {
        try {
            trackerEvents.add(new JSONObject(new String(readBody(exchange), StandardCharsets.UTF_8)));
            reply(exchange, 200, new byte[0]);
        } catch (org.json.JSONException e) {
            reply(exchange, 400, new byte[0]);
        }
    }

    private void policy(HttpExchange exchange) throws IOException {
        RequestEnvelope envelope = MessageNano.mergeFrom(new RequestEnvelope(), readBody(exchange));
        envelopes.add(envelope);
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
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        reply(exchange, 200, MessageNano.toByteArray(response));
    }

    static byte[] readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        } finally {
            exchange.close();
        }
    }
}
