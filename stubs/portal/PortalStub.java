/*
 * Stand-in for the statement upload portal, which cannot be had: a small HTTP server on this
 * machine for the Statement Upload tab. Start it from the project root with
 *     java stubs/portal/PortalStub.java [port]        (default port 8089)
 * and point url.location in config_properties/config.properties at http://localhost:<port>/portal.
 * Its users (users.csv: PAN, password, form type) and uploaded statements (statements.csv) are
 * plain data files in stubs/portal/, read on every call. Both calls take a form post with pan,
 * password and formType and refuse wrong credentials with 401:
 *     POST /portal/statements                  the user's statements of that form type, as JSON
 *     POST /portal/receipt (+ transactionId)   the PDF receipt of one of them, or 404
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalStub {

	private static final Path DATA = Path.of("stubs", "portal");

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/portal/statements", exchange -> handle(exchange, false));
		server.createContext("/portal/receipt", exchange -> handle(exchange, true));
		server.start();
		System.out.println("Portal stub listening on http://localhost:" + port + "/portal");
	}

	private static void handle(HttpExchange exchange, boolean receipt) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			form.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		String pan = form.get("pan"), formType = form.get("formType");
		if (!read("users.csv", 3).stream().anyMatch(user -> user[0].equals(pan)
				&& user[1].equals(form.get("password")) && user[2].equals(formType))) {
			send(exchange, 401, "text/plain", "Login refused: wrong PAN, password or form type.");
			return;
		}
		List<String[]> statements = new ArrayList<>();
		for (String[] statement : read("statements.csv", 7)) {
			if (statement[1].equals(pan) && statement[2].equals(formType)
					&& (!receipt || statement[0].equals(form.get("transactionId")))) {
				statements.add(statement);
			}
		}
		if (!receipt) {
			StringBuilder json = new StringBuilder("[");
			for (String[] s : statements) {
				json.append(json.length() > 1 ? "," : "").append("{\"transactionId\":").append(quote(s[0]))
						.append(",\"statementType\":{\"code\":").append(quote(s[3])).append(",\"description\":")
						.append(quote(s[4])).append("},\"errorCode\":{\"code\":").append(quote(s[5]))
						.append(",\"description\":").append(quote(s[6])).append("}}");
			}
			send(exchange, 200, "application/json", json.append("]").toString());
		} else if (statements.isEmpty()) {
			send(exchange, 404, "text/plain", "Unknown transaction ID: " + form.get("transactionId"));
		} else {
			String[] s = statements.get(0);
			send(exchange, 200, "application/pdf", pdf("Receipt of uploaded statement", "Transaction ID: " + s[0],
					"PAN: " + s[1], "Form type: " + s[2], "Statement type: " + s[4], "Status: " + s[5] + " " + s[6]));
		}
	}

	/** The data lines of a CSV file in stubs/portal, without # comments, split into columns. */
	private static List<String[]> read(String file, int columns) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(DATA.resolve(file))) {
			if (!line.isBlank() && !line.startsWith("#")) {
				rows.add(line.trim().split(",", columns));
			}
		}
		return rows;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/** A one-page PDF showing the lines in Helvetica, with its cross-reference table. */
	private static String pdf(String... lines) {
		StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 18 TL\n");
		for (String line : lines) {
			String ascii = line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
			text.append('(').append(ascii).append(") Tj T*\n");
		}
		text.append("ET");
		String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream" };
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objects.length; i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int start = pdf.length();
		return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
				.append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(type.endsWith("pdf") ? StandardCharsets.US_ASCII : StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
