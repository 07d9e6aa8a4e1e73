/*
 * Feedback form. Read-only date and time fields are filled from the device clock, and the user
 * enters a title and a description below them, above an ad container. Submit sends every field as
 * query parameters of a GET request and reads the whole reply. An alert appears when the reply is
 * exactly 1 or 0, and an exception produces an error alert instead. Back opens a new HomeScreen.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public final class FeedbackForm extends Form implements CommandListener {
	private London midlet;
	private String baseUrl="http://apps.example/olympics/";
	private Command2 dateField = new Command2();
	private Command2 timeField = new Command2();
	private Command2 titleField = new Command2();
	private TextArea descriptionField = new TextArea("", 5, 20);
	private String description;
	private String encodedDetails;

	public FeedbackForm(London midlet) {
		this.midlet = midlet;
		Display.init(this);
		setTitle("Submit your feedback");
		Date currentTime = new Date();
		Calendar calendar = Calendar.getInstance(); // create a calendar
		calendar.setTime(currentTime); // set the current date and time

		// Calendar.MONTH is zero-based, hence the month + 1 below; January reads 0.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int year = calendar.get(Calendar.YEAR);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		System.out.println("Month: " + (month + 1) + " Day: " + day + " Year: "
				+ year);
		dateField.setText(year + "/" + (month + 1) + "/" + day);
		dateField.setEditable(false);
		// Parts are not zero-padded, so 9:05 shows as 9:5.
		timeField.setText(hour + ":" + minute);
		timeField.setEditable(false);

		Container descriptionContainer = createLabeledField("Description",
				descriptionField, 30);
		Container adContainer = new Container();

		adContainer.addComponent(new AdForm(
				"YOUR_AD_SPOT_ID"));

		adContainer.setPreferredHeight(getHeight() / 6);

		// Preferred width of the first component in the description row, which is the label added
		// by createLabeledField. It is reused as the minimum label width of the other rows so that
		// they line up.
		int descriptionWidth = descriptionContainer.get(0).getPreferredWidth();
		addCommand(new MenuItem("Submit", 0));
		addCommand(new MenuItem("Back", 1));

		addComponent(createLabeledField("Date", dateField, descriptionWidth));
		addComponent(createLabeledField("Time", timeField, descriptionWidth));
		addComponent(createLabeledField("Title", titleField, descriptionWidth));
		addComponent(descriptionContainer);
		addComponent(adContainer);

		setCommandListener(this);
		show();
	}

	public final void onCommand(CommandEvent event) 
	{
		// Commands are told apart by label text: any label containing submit, in any case, sends
		// the form.
		if (event.getCommand().getLabel().toLowerCase().indexOf("submit") >= 0) {
			 description = descriptionField.getText().trim();
			 // Spaces become underscores before percent-encoding, so "my app" is sent as my_app.
			 encodedDetails = encode(description.replace(' ', '_'));
				 
			 HttpConnection hc = null;
			 InputStream in = null;
			 int ch;
			 StringBuffer sb = null;
			 String resource = baseUrl+"insert.php" ;
			 String params = "";
				 // Date and time are appended as they are; only the lowercased title and the
				 // details are encoded.
				 params += "?date=" + dateField.getText().trim() + "&time=" + timeField.getText().trim()
					    + "&title=" + encode(titleField.getText().trim().toLowerCase())+ "&details=" + encodedDetails;

			String url=resource+params;
			System.out.println(url);			 
			 String result=null;
			 Alert formAlert;
			 try {
				  hc = (HttpConnection) Connector.open(url);
		            hc.setRequestMethod(HttpConnection.GET);
		            System.out.println(hc.getResponseCode());
	            	// The body is read only on HTTP 200, byte by byte, each byte cast to a char.
	            	if (hc.getResponseCode() == HttpConnection.HTTP_OK) {

	                sb = new StringBuffer();
	                in = hc.openInputStream();
	                while ((ch = in.read()) != -1) {
	                    sb.append((char) ch);
	                }


            }else
           	 System.out.println("Network error");
			 } 
	            catch (Exception e) {

			            // Any exception while opening or reading shows a three-second error alert
			            // carrying the exception message.
			            Alert  resultAlert = new Alert("Error ", e.getMessage(), null,
	              AlertType.ERROR);
			            resultAlert.setTimeout(3000);
			         	midlet.displayLCDUI(resultAlert);

					} finally {

				if (in != null) {
					try {
				    in.close();
					} catch (IOException ioet) {
						ioet.printStackTrace();
					}
				}
				// The result is taken in finally, so it stays null when no body was read, and then
				// neither alert below appears.
				if(sb!=null)
				{
					result = sb.toString();
				}
				/* Close the connection */
				if (hc != null) {
					try {
				    hc.close();
					} catch (IOException ioet) {
						ioet.printStackTrace();
					}
				}
	            // Only the exact replies 1 and 0 show an alert; anything else is only printed.
	            if ("1".equals(result)) {

	                formAlert = new Alert("Great", "Feed submitted",
	                        null, AlertType.INFO);
	                formAlert.setTimeout(3000);
	                 midlet.displayLCDUI(formAlert);
	            } else if ("0".equals(result)) {

	                formAlert = new Alert("Info",
	                        "submission failed", null, AlertType.INFO);
	                formAlert.setTimeout(3000);
	                 
	                midlet.displayLCDUI(formAlert);
	            }
		 }

	            System.out.println(result);

		} else if (event.getCommand().getLabel().equalsIgnoreCase("Back")) {
			HomeScreen home=new HomeScreen(midlet);
			home.show();
		}
	}

	/** Percent-encodes a query value as UTF-8, keeping letters, digits and -_.~ as they are. */
	private static String encode(String value) {
		StringBuffer sb = new StringBuffer();
		byte[] bytes;
		try {
			bytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			bytes = value.getBytes();
		}
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF keeps bytes in 0–255 instead of negative, e.g. é is UTF-8 C3 A9
			// and becomes %C3%A9.
			int b = bytes[i] & 0xFF;
			if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.~".indexOf(b) >= 0) {
				sb.append((char) b);
			} else {
				// High nibble then low nibble as uppercase hex: byte 0x2F gives %2F.
				sb.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
			}
		}
		return sb.toString();
	}

	/**
	 * Builds a BorderLayout row with the label West and the item Center. The label's border width
	 * is raised to at least labelWidth, so rows given the same width align their items.
	 */
	private static Container createLabeledField(String fieldName,
			Item itemToLabel, int labelWidth) {

		Container container = new Container(new BorderLayout());

		Label label = new Label(fieldName);

		Border labelBorder = label.getBorder();

		labelBorder.setWidth(Math.max(labelBorder.getWidth(), labelWidth));
		label.setBorder(labelBorder);

		container.addComponent("West", label);
		container.addComponent("Center", itemToLabel);

		return container;
	}

}
