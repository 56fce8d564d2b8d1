package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * The chat WebSocket of the stand-in server (path /ws). Each text frame is a ChatRequest as JSON;
 * the answer streams back as {"type":"chunk","content":..,"reasonContent":..} frames (reasoning
 * first, for the deepseek model) and then {"type":"end"}; a malformed request gets
 * {"type":"error","message":..}.
 *
 * The language-model stand-in restates the user's message and says which model and how many
 * context messages it got. A detector request (field prompt) asking for percentages gets
 * "AI: a%, Human: h%" computed from the text after the prompt's first blank line (a = share of
 * words of seven or more letters); any other detector request gets that text back.
 */
final class ChatSocket {

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final InputStream in;
    private final OutputStream out;
    private final Gson gson = new Gson();

    ChatSocket(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    void run(String key) throws IOException {
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (true) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) return;
            int opcode = b0 & 0x0f;
            long length = b1 & 0x7f;
            if (length == 126) length = number(LocalServer.readFully(in, 2));
            else if (length == 127) length = number(LocalServer.readFully(in, 8));
            byte[] mask = (b1 & 0x80) != 0 ? LocalServer.readFully(in, 4) : null;
            byte[] payload = LocalServer.readFully(in, (int) length);
            if (mask != null) {
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            }
            if (opcode == 8) {
                frame(8, payload);
                return;
            } else if (opcode == 9) {
                frame(10, payload);
            } else if (opcode <= 2) {
                message.write(payload);
                if ((b0 & 0x80) != 0) {
                    try {
                        answer(message.toString(StandardCharsets.UTF_8));
                    } catch (RuntimeException e) {
                        event("error", "message", "malformed request: " + e.getMessage(), null, null);
                    }
                    message.reset();
                }
            }
        }
    }

    private static long number(byte[] bytes) {
        long n = 0;
        for (byte b : bytes) n = (n << 8) | (b & 0xff);
        return n;
    }

    private synchronized void frame(int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length < 65536) {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length);
        } else {
            frame.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) frame.write((int) ((long) payload.length >> shift));
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }

    private void event(String type, String field, String value, String field2, String value2) throws IOException {
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        if (field != null) event.addProperty(field, value);
        if (field2 != null) event.addProperty(field2, value2);
        frame(1, gson.toJson(event).getBytes(StandardCharsets.UTF_8));
    }

    private void answer(String text) throws IOException {
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            event("error", "message", "malformed request: not a JSON object", null, null);
            return;
        }
        String prompt = string(request, "prompt");
        String user = first(string(request, "userContent"), string(request, "content"), prompt);
        if (user == null || user.isEmpty()) {
            event("error", "message", "malformed request: missing field userContent", null, null);
            return;
        }
        String model = first(string(request, "modelName"), string(request, "model"), "gpt");
        if (!model.equals("gpt") && !model.equals("deepseek")) {
            event("error", "message", "malformed request: unknown model " + model, null, null);
            return;
        }
        JsonElement context = request.has("msgList") ? request.get("msgList") : request.get("messages");
        int contextSize = context != null && context.isJsonArray() ? ((JsonArray) context).size() : 0;
        String imgUrl = string(request, "imgUrl");

        String reason = "";
        String answer;
        if (prompt != null && string(request, "userContent") == null && string(request, "content") == null) {
            String subject = prompt.substring(prompt.indexOf("\n\n") + 1).trim();
            if (prompt.toLowerCase(Locale.ROOT).contains("percent")) {
                String[] words = subject.split("\\W+");
                int total = 0;
                int longWords = 0;
                for (String word : words) {
                    if (word.isEmpty()) continue;
                    total++;
                    if (word.length() >= 7) longWords++;
                }
                int ai = total == 0 ? 0 : Math.round(100f * longWords / total);
                answer = "AI: " + ai + "%, Human: " + (100 - ai) + "%";
            } else {
                answer = subject;
            }
        } else {
            answer = "You said: \"" + user + "\". Model " + model + ", " + contextSize + " context messages"
                    + (imgUrl == null || imgUrl.isEmpty() ? "" : ", image " + imgUrl) + ".";
            if (model.equals("deepseek")) {
                reason = "The user wrote " + user.split("\\s+").length + " words; I restate them.";
            }
        }
        for (String chunk : chunks(reason)) event("chunk", "content", "", "reasonContent", chunk);
        for (String chunk : chunks(answer)) event("chunk", "content", chunk, "reasonContent", "");
        event("end", null, null, null, null);
    }

    /** The text in pieces of three words (with their spaces), so it arrives as a stream. */
    private static List<String> chunks(String text) {
        List<String> chunks = new ArrayList<>();
        String[] words = text.split("(?<= )");
        for (int i = 0; i < words.length; i += 3) {
            StringBuilder chunk = new StringBuilder();
            for (int j = i; j < Math.min(i + 3, words.length); j++) chunk.append(words[j]);
            if (chunk.length() > 0) chunks.add(chunk.toString());
        }
        return chunks;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String first(String... values) {
        for (String value : values) {
            if (value != null) return value;
        }
        return null;
    }
}
