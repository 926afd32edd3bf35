/*
 * HTTP client of the statement upload portal at the address configured as url.location
 * (CommonUtils.getUploadServiceURL). Every call posts the user's PAN, password and form type; the
 * portal answers with the requested data, or refuses (wrong credentials, unknown transaction) with
 * a message that is thrown as an IOException.
 */
package com.evvonix.insight.submissionutil.client;

import com.evvonix.insight.offline.ui.CustomFileChooser;
import com.evvonix.insight.submissionutil.model.UploadedStatement;
import com.evvonix.insight.submissionutil.utils.CommonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.StringJoiner;

public class ServiceClient {

	private final HttpClient httpClient = HttpClient.newHttpClient();

	/**
	 * Lists the statements the user uploaded for the form type.
	 */
	public List<UploadedStatement> getUploadedStatements(String pan, String password, String formType)
			throws IOException {
		byte[] json = post("statements", "pan", pan, "password", password, "formType", formType);
		return new ObjectMapper().readValue(json, new TypeReference<List<UploadedStatement>>() {
		});
	}

	/**
	 * Fetches the PDF receipt of one uploaded statement, then saves it where the user chooses;
	 * nothing is saved when the user cancels the save dialog.
	 */
	public void getPdfReceipt(String pan, String password, String transactionId, String formType)
			throws IOException {
		byte[] pdf = post("receipt", "pan", pan, "password", password, "formType", formType,
				"transactionId", transactionId);
		File file = CustomFileChooser.saveFile(".pdf", "Save PDF Receipt", transactionId + ".pdf");
		if (file != null) {
			Files.write(file.toPath(), pdf);
		}
	}

	/**
	 * Posts the name/value pairs as a form to the portal path and returns the body of a 200 answer.
	 */
	private byte[] post(String path, String... params) throws IOException {
		StringJoiner form = new StringJoiner("&");
		for (int i = 0; i < params.length; i += 2) {
			form.add(params[i] + "=" + URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
		}
		URI uri;
		try {
			uri = new URI(CommonUtils.getUploadServiceURL() + "/" + path);
		} catch (URISyntaxException e) {
			throw new IOException("Invalid portal address: " + e.getMessage(), e);
		}
		HttpRequest request = HttpRequest.newBuilder(uri)
				.header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
		HttpResponse<byte[]> response;
		try {
			response = httpClient.send(request, HttpResponse.BodyHandlers.ofByteArray());
		} catch (IOException | InterruptedException e) {
			throw new IOException("The portal at " + uri + " cannot be reached.", e);
		}
		if (response.statusCode() != 200) {
			throw new IOException(new String(response.body(), StandardCharsets.UTF_8));
		}
		return response.body();
	}
}
