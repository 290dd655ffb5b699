/*
 * Converts a Tape (its extra modes, time-keyed records and screen ratio) to and from a JSON
 * document on disk. saveTape turns each record into a flat JSON object with short keys and writes
 * the whole document to a file. loadTape reads a plain file, or the first zip entry for ".silk"
 * names, fully into memory and hands it to parseTape. parseTape walks the JSON token by token with
 * Jackson's streaming parser and rebuilds records from field values that carry over between
 * objects. A missing file or an I/O failure gives an empty Tape, while an "actions" value that is
 * neither an array nor a string gives null.
 */
package com.dalbefen.trackgeneration;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.google.common.collect.Multimap;
import com.google.common.collect.MultimapBuilder;
import com.dalbefen.RecordManipulator.AddDecorRecord;
import com.dalbefen.RecordManipulator.AddPointRecord;
import com.dalbefen.RecordManipulator.AddRecord;
import com.dalbefen.RecordManipulator.BrushRecord;
import com.dalbefen.RecordManipulator.ColorRecord;
import com.dalbefen.RecordManipulator.CompleteRecord;
import com.dalbefen.RecordManipulator.Record;
import com.dalbefen.TrackEntity;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.misc.Utils;
import com.dalbefen.silkelements.Renderer;
import com.dalbefen.silkelements.SilkState;
import com.dalbefen.silkelements.decoration.Decoration;
import com.dalbefen.silkelements.extramode.ExtraMode;
import com.dalbefen.silkelements.extramode.ExtraModeLookup;
import com.dalbefen.silkelements.extramode.ExtraModeType;
import com.dalbefen.silkelements.extramode.MirrorMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.errors.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; every method is static, so calls need no order or shared setup.
 */
public class TapeJsonStorage {

	/**
	 * The whole JSON object is built in memory before the file is opened, so after a JSONException
	 * the partly filled object is still written. The same file is returned whether or not saving
	 * worked, and failures are only logged and reported.
	 */
	public static File saveTape(Tape tape, File file) {
		JSONObject trackObject = new JSONObject();
		JSONArray trackArray = new JSONArray();
		JSONArray modesArray = new JSONArray();
		try {
			for (ExtraMode mode : tape.getModes()) {
				// Each mode serializes itself; on load parseTape only rebuilds modes whose type
				// resolves to MIRROR, reading their "id", "type" and "mirrors" fields.
				modesArray.put(mode.toJson());
			}
			trackObject.put("modes", modesArray);

			// Oldest first, as parseTape reads them; the tape itself keeps its times newest first.
			for (Map.Entry<Integer, Record> entry : MultimapBuilder.treeKeys().arrayListValues().build(tape.getTapeMap()).entries()) {
				Record pojo = entry.getValue();
				JSONObject object = new JSONObject();
				object.put("type", pojo.getRecordType().getMachineName());
				// Several records can share one time; parseTape puts them back under the same
				// multimap key in file order.
				object.put("time", entry.getKey());
				switch (pojo.getRecordType()) {
					case ADD_POINT:
						AddPointRecord apRecord = (AddPointRecord) pojo;
						if (apRecord.getPn() != null)
							object.put("pn", apRecord.getPn());
						if (apRecord.getSp() != null)
							object.put("sp", apRecord.getSp());
						object.put("x", apRecord.getPoint().x);
						object.put("y", apRecord.getPoint().y);
						break;
					case ADD:
						AddRecord addRecord = (AddRecord) pojo;
						object.put("ef", addRecord.getEf());
						int mi = addRecord.getModeIndex();
						// The index is written only when positive; when the field is absent,
						// parseTape passes -1 to AddRecord.
						if (mi > 0) {
							object.put("mode_index", mi);
						}
						break;
					case ADD_DECORATION:
						Decoration decoration = ((AddDecorRecord) pojo).getDecoration();
						object.put("x", decoration.getPosX());
						object.put("y", decoration.getPosY());
						object.put("d_t", decoration.getType().getType());
						object.put("d_s", decoration.getSize());
						object.put("d_ef", decoration.getScale());
						break;
					case SET_COLOR:
						ColorRecord colorRecord = (ColorRecord) pojo;
						// Forcing the alpha byte to FF always gives eight hex digits, so
						// substring(2) keeps only RGB, e.g. 0x00336699 becomes "ff336699" and then
						// "336699".
						String s = Integer.toHexString(colorRecord.getColor() | 0xFF000000);
						if (s.length() > 1) {
							object.put("color", s.substring(2));
						}
						break;
					case SET_BRUSH:
						BrushRecord brushRecord = (BrushRecord) pojo;
						object.put("brush", brushRecord.getBrush());
						if (brushRecord.getDepth() != null) {
							object.put("depth", brushRecord.getDepth().getName());
						}
						if (brushRecord.getPressureMode() != null
							&& brushRecord.getPressureMode() != Renderer.SPenPressureMode.DEFAULT) {
							object.put("sptype", brushRecord.getPressureMode().getName());
						}
						break;
					default:
						break; // IGNORE
				}
				trackArray.put(object);
			}
			trackObject.put("actions", trackArray);
			trackObject.put("ratio", tape.getScreenRatio());
		} catch (JSONException e) {
			ErrorLogger.log(trackObject.toString(), new Object[0]);
			ErrorLogger.report(new TapePlayer.TrackSavingException("Can't parse tape to json", e));
		}
		try {
			PrintWriter out = new PrintWriter(file);
			out.println(trackObject.toString());
			out.flush();
			out.close();
		} catch (IOException e) {
			ErrorLogger.logException(e);
			ErrorLogger.report(new TapePlayer.TrackSavingException("Can't save json to " + file.getPath(), e));
		}
		return file;
	}

	/**
	 * Expects one top-level object with optional "actions", "ratio", "multiplier" and "modes"
	 * entries; other names are passed over by the outer loop.
	 */
	private static Tape parseTape(InputStream stream) throws IOException {
		Multimap<Integer, com.dalbefen.RecordManipulator.Record> tapeMap = Utils.createMultiMap();
		List<ExtraMode> modes = new ArrayList<>();
		JsonFactory f = new JsonFactory();
		JsonParser jp = f.createParser(stream);
		// Largest x and y seen in any action, decorations included, used only when no "ratio" is
		// stored.
		Double maxX = 0d;
		Double maxY = 0d;
		Double screenRatio = null;
		Double coordMultiplier = null;
		JsonToken topToken;
		// Stops at the top-level END_OBJECT or at end of input, because the inner loops consume
		// each array up to its END_ARRAY.
		while ((topToken = jp.nextToken()) != JsonToken.END_OBJECT && topToken != null) {
			String name = jp.getCurrentName();
			if ("actions".equals(name)) {
				JsonToken token = jp.nextToken();
				JsonParser outerParser = null;
				// The outer parser is kept and restored after the array, so the outer loop goes on
				// after the string value.
				if (token == JsonToken.VALUE_STRING) {
					// actions stored as an embedded JSON string: read it with its own parser
					String tapeString = jp.getText();
					JsonParser innerParser = f.createParser(tapeString);
					// Consumes START_ARRAY so the loop below starts inside the array, as it does
					// when the array is inline.
					innerParser.nextToken();
					outerParser = jp;
					jp = innerParser;
				} else if (token != JsonToken.START_ARRAY) {
					return null;
				}
				// These hold the fields of the action being read and are not cleared at
				// START_OBJECT, so a field missing from an action keeps the value from an earlier
				// one; only bd, spm, sp, pn and ef are reset after each record.
				Double x = null;
				Double y = null;
				Double prevX = null;
				Double prevY = null;
				Record.RecordType type = null;
				BrushType bt = null;
				SilkState.BrushDepth bd = null;
				Renderer.SPenPressureMode spm = null;
				int color = 0;
				int time = 0;
				Decoration.Type dtype = null;
				float dsize = 1f;
				float dScale = 1f;
				Float ef = null;
				Float sp = null;
				Double pn = null;
				int modeIndex = -1;
				// Fields arrive as FIELD_NAME and value pairs; START_OBJECT matches neither
				// branch, and END_OBJECT turns the gathered values into a record.
				while (true) {
					JsonToken jsonToken = jp.nextToken();
					if (jsonToken == JsonToken.END_ARRAY)
						break;

					if (jsonToken == JsonToken.FIELD_NAME) {
						String recordName = jp.getCurrentName();
						jp.nextToken(); //skip value to token

						if ("x".equals(recordName)) {
							x = jp.getDoubleValue();
							maxX = Math.max(x, maxX);
						} else if ("y".equals(recordName)) {
							y = jp.getDoubleValue();
							maxY = Math.max(y, maxY);
						} else if ("type".equals(recordName)) {
							type = Record.RecordType.getRecordTypeByName(jp.getText());
						} else if ("time".equals(recordName)) {
							time = jp.getIntValue();
						} else if ("brush".equals(recordName)) {
							bt = BrushType.getType(jp.getText());
						} else if ("color".equals(recordName)) {
							String colorValue = jp.getText();
							if (TextUtils.isEmpty(colorValue)) colorValue = "0";
							// Restores the opaque alpha that saveTape dropped: "336699" gives
							// 0xFF336699, and an empty string gives 0xFF000000.
							color = 0xFF000000 | Integer.parseInt(colorValue, 16);
						} else if ("depth".equals(recordName)) {
							bd = SilkState.BrushDepth.getType(jp.getText());
						} else if ("sptype".equals(recordName)) {
							spm = Renderer.SPenPressureMode.getRecordType(jp.getText());
						} else if ("sp".equals(recordName)) {
							sp = (float) jp.getDoubleValue();
						} else if ("ef".equals(recordName)) {
							ef = (float) jp.getDoubleValue();
						} else if ("pn".equals(recordName)) {
							pn = jp.getDoubleValue();
						} else if ("d_t".equals(recordName)) {
							dtype = Decoration.Type.parse(jp.getText());
						} else if ("d_s".equals(recordName)) {
							dsize = jp.getFloatValue();
						} else if ("d_ef".equals(recordName)) {
							dScale = jp.getFloatValue();
						} else if ("mode_index".equals(recordName)) {
							modeIndex = jp.getIntValue();
						}

					} else if (jsonToken == JsonToken.END_OBJECT) {
						Record record;
						// The record type is whatever "type" the current or an earlier action set.
						switch (type) {
							case ADD_POINT:
								// Deltas are taken from the previous point of the same stroke:
								// points (10,20) then (13,24) give dx=3, dy=4 for the second and
								// 0,0 for the first.
								double dx = prevX != null ? x - prevX : 0;
								double dy = prevY != null ? y - prevY : 0;
								record = new AddPointRecord(x, y, dx, dy, pn, sp);
								prevX = x;
								prevY = y;
								break;
							case SET_COLOR:
								record = new ColorRecord(color);
								break;
							case SET_BRUSH:
								record = new com.dalbefen.RecordManipulator.BrushRecord(bt.getName(), spm, bd);
								break;
							case COMPLETE:
								record = new CompleteRecord();
								break;
							case ADD:
								record = new com.dalbefen.RecordManipulator.AddRecord(ef != null ? ef : 1, modeIndex);
								// Clearing the previous point makes the first point after an ADD
								// start with zero deltas.
								prevX = null;
								prevY = null;
								break;
							case ADD_DECORATION:
								Decoration decoration = new Decoration(dtype, dsize, dScale, x, y);
								record = new AddDecorRecord(decoration);
								break;
							default:
								// unknown record types are skipped without resetting the current state
								continue;
						}
						// "time" also carries over, so an action without it is stored under the
						// previous action's time.
						tapeMap.put(time, record);
						// Resetting these stops per-point and per-brush values from leaking into
						// the next action.
						bd = SilkState.BrushDepth.DEFAULT;
						spm = Renderer.SPenPressureMode.DEFAULT;
						sp = null;
						pn = null;
						ef = null;
					}
				}
				if (outerParser != null) {
					jp = outerParser;
				}
			} else if ("ratio".equals(name)) {
				jp.nextToken();
				screenRatio = jp.getDoubleValue();
			} else if ("multiplier".equals(name)) {
				jp.nextToken();
				coordMultiplier = jp.getDoubleValue();
			} else if ("modes".equals(name)) {
				jp.nextToken();
				// Like the action fields, these are not reset between mode objects, and only a
				// MIRROR type adds a mode.
				ExtraModeType type = null;
				int id = -1;
				int mirrors = 0;
				while (true) {
					JsonToken jsonToken = jp.nextToken();
					if (jsonToken == JsonToken.END_ARRAY)
						break;

					if (jsonToken == JsonToken.FIELD_NAME) {
						String modeObjectName = jp.getCurrentName();
						jp.nextToken();

						if ("id".equals(modeObjectName)) {
							id = jp.getIntValue();
						} else if ("type".equals(modeObjectName)) {
							type = ExtraModeLookup.fromTitle(jp.getText());
						} else if ("mirrors".equals(modeObjectName)) {
							mirrors = jp.getIntValue();
						}

					} else if (jsonToken == JsonToken.END_OBJECT) {
						if (type == ExtraModeType.MIRROR) {
							MirrorMode mirrorMode = new MirrorMode(mirrors);
							mirrorMode.setId(id);
							modes.add(mirrorMode);
						}
					}
				}
			}
		}
		jp.close();

		Tape tape = new Tape(tapeMap);
		tape.setModes(modes);
		// Without a stored ratio it is derived from the extent of the points, e.g. maxX 500 and
		// maxY 1000 give 2.0.
		tape.setScreenRatio(screenRatio != null ? screenRatio : maxY / maxX);

		// Without a stored multiplier the Tape keeps its own default.
		if (coordMultiplier != null) {
			tape.setCoordMultiplier(coordMultiplier);
		}

		return tape;
	}

	public static Tape loadTape(File file) {
		if (!file.exists()) {
			ErrorLogger.report(new Exception("Track cannot be parsed from " + file.getPath() + " because file doesn't exists"));
			return new Tape();
		}
		InputStream is = null;
		try {
			is = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			ErrorLogger.report(new Exception("Track cannot be parsed from " + file.getPath(), e1));
			return new Tape();
		}
		try {
			// ".silk" files are zipped. Replacing the stream means the finally block closes the
			// unzipped stream rather than the raw file stream.
			if (file.getName().endsWith(".silk")) {
				is = Utils.unzipFirstEntry(is);
			}
			// The whole content is copied into memory so parseTape reads from a byte array and not
			// from the file or zip stream.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) > -1) {
				baos.write(buffer, 0, len);
			}
			baos.flush();
			InputStream stream = new ByteArrayInputStream(baos.toByteArray());
			Tape tape = parseTape(stream);
			stream.close();
			return tape;
		} catch (IOException e) {
			ErrorLogger.report(e);
		} finally {
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
		// Reached only after an IOException, which has already been reported.
		return new Tape();
	}

	/**
	 * Loads from the file the entity points to, with the same empty-Tape fallbacks.
	 */
	public static Tape loadTape(TrackEntity trackEntity) {
		return loadTape(trackEntity.getTrackFile());
	}
}
