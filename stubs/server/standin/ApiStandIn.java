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

import app.config.proto.ProtoResponseMessage;
import app.config.proto.RequestEnvelope;
import proto.report.ReportRequest;
import proto.report.AdReportResponse;

/**
 * Stand-in for the maker's API servers, on the StandInServer:
 * <ul>
 * <li>the key-event report (https://api.service.example/cm/addiction-report): {@code /cm/addiction-report}
 * takes the request envelope with a ReportRequest, records it and answers status 0 with the report
 * servers' empty reply (AdReportResponse); an event number of 0 or less is refused (status 400);</li>
 * <li>the analytics tracker's server (the code names none): {@code /tracker/events} records each posted
 * JSON event.</li>
 * </ul>
 * Every envelope and event is kept, in the order it came, for the tests to read.
 */
public final class ApiStandIn {
    public static final String KEY_REPORT_URL = "key.report.url";
    public static final String TRACKER_URL = "tracker.report.url";

    public final BlockingQueue<RequestEnvelope> envelopes = new LinkedBlockingQueue<>();
    public final BlockingQueue<ReportRequest> keyEvents = new LinkedBlockingQueue<>();
    public final BlockingQueue<JSONObject> trackerEvents = new LinkedBlockingQueue<>();

    void register(StandInServer server) {
        server.handle("/cm/addiction-report", this::keyReport);
        server.handle("/tracker/events", this::trackerEvent);
    }

    void pointApp(StandInServer server) {
        System.setProperty(KEY_REPORT_URL, server.url("/cm/addiction-report"));
        System.setProperty(TRACKER_URL, server.url("/tracker/events"));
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
