/*
 * Packs one of several unrelated roles into four generic fields (header, body, count and entries),
 * with kind fixed by the constructor that was called. The list and map constructors lay out binary
 * resource-table chunks that write later serializes. The consent constructor pairs a
 * ConsentManager with a ConsentResponse for parseResponse, and the no-argument constructor
 * supplies the lock and counter that startLooper uses. The WebView constructor detaches a view
 * while remembering where it sat. Each method casts the fields to the types its own constructor
 * stored, so it works only on an instance built for that role.
 */
package app.ads;

import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.ads.Fx;
import com.google.android.gms.internal.ads.ag;

import common.TypeEntry;

import consent.ConsentException;
import consent.ConsentManager;
import consent.ConsentResponse;
import consent.ConsentStore;
import consent.FormInfo;
import consent.StorageAction;
import consent.StorageTarget;
import consent.TaskDispatcher;

import core.TableEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import launch.ResultLauncher;

import logging.DebugLog;

import overlay.OverlayException;

import privacy.RequirementStatus;

import restable.ByteUtils;
import restable.ChunkHeader;
import restable.ColorEntry;
import restable.PackageChunk;
import restable.PackageEntry;
import restable.StringPool;

import support.ConsentResult;

import tables.TypeChunk;

import tasks.TaskRunnable;

public final class AdHolder {
	public final int kind;
	public Object header;
	public Object body;
	public int count;
	public Object entries;

	/**
	 * Looper role: entries is a private monitor for startLooper, header stays null until the first
	 * call creates the HandlerThread, and count tallies startLooper calls.
	 */
	public AdHolder() {
		this.kind = 2;
		this.header = null;
		this.body = null;
		this.count = 0;
		this.entries = new Object();
	}

	/**
	 * The name form and the byte-array form below share kind 0 and are told apart by count: 0 here
	 * with the payload in body, 1 there with it in entries.
	 */
	public AdHolder(String pkgName, TypeEntry[] types) {
		this.kind = 0;
		this.body = pkgName;
		this.entries = null;
		this.header = types;
		this.count = 0;
	}

	/**
	 * Objects.requireNonNull throws NullPointerException at once for null data.
	 */
	public AdHolder(byte[] data, TypeEntry[] types) {
		this.kind = 0;
		this.entries = Objects.requireNonNull(data);
		this.body = null;
		this.header = types;
		this.count = 1;
	}

	/**
	 * entries starts as UNKNOWN and count as 0; parseResponse overwrites both.
	 */
	public AdHolder(ConsentManager c, ConsentResponse s) {
		kind = 3;
		count = 0;
		entries = RequirementStatus.UNKNOWN;
		header = c;
		body = s;
	}

	/**
	 * Builds a type-spec chunk (header, body) and a type chunk (entries) from the list. The list
	 * must not be empty, since its last element is read, and it must end with its largest entryId.
	 * count is that id plus one, so ids 0, 2 and 5 give count 6, and a larger id earlier in the
	 * list would get no slot in body or offsets.
	 */
	public AdHolder(List<ColorEntry> bbLocs) {
		this.kind = 5;

		// size from the last entry's id
		this.count = bbLocs.get(bbLocs.size() - 1).entryId + 1;

		Set<Short> bbLocSet = new HashSet<>();
		for (ColorEntry bbIdx : bbLocs) {
			bbLocSet.add(bbIdx.entryId);
		}

		this.body = new int[count];
		// The counter is a short so that contains boxes it to Short and matches the set; an int
		// counter would box to Integer and never match.
		for (short c = 0; c < count; c++) {
			if (bbLocSet.contains(c)) {
				((int[]) body)[c] = 0x40000000;
			}
		}
		// Chunk size is 16 plus 4 per flag in body, so count 6 gives 40.
		this.header = new ChunkHeader((short) 0x0202, (short) 0x10, 16 + count * 4);

		TypeChunk im = new TypeChunk();
		im.config = new byte[0x40];
		im.entryCount = count;
		((byte[]) im.config)[0] = 0x40;
		// Entries follow list order: each key is the list position q, not the entryId, and the
		// value is the ColorEntry's value.
		im.entries = new TableEntry[bbLocs.size()];
		for (int q = 0; q < bbLocs.size(); q++) {
			ColorEntry bbIdx = bbLocs.get(q);
			((TableEntry[]) im.entries)[q] = new TableEntry(q, bbIdx.value);
		}
		// Present ids get offsets 0, 16, 32 and so on in id order, matching the 16 bytes write
		// emits per entry; absent ids get -1. For ids 0, 2 and 5 this gives [0, -1, 16, -1, -1,
		// 32].
		int lastBox = 0;
		im.offsets = new int[count];
		for (short c = 0; c < count; c++) {
			if (bbLocSet.contains(c)) {
				((int[]) im.offsets)[c] = lastBox;
				lastBox += 16;
			} else {
				((int[]) im.offsets)[c] = -1;
			}
		}
		// i2Size is where entry data starts: 0x54 bytes of fixed fields plus 4 per offset. el2Size
		// adds 16 per entry, so count 6 with three entries gives 84 + 24 = 108 and then 156. write
		// recomputes the same start value, so both formulas must change together.
		int i2Size = 0x54 + 4 * ((int[]) im.offsets).length;
		int el2Size = i2Size + 16 * ((TableEntry[]) im.entries).length;
		im.header = new ChunkHeader((short) 0x0201, (short) 0x54, el2Size);
		entries = im;
	}

	/**
	 * Builds a package-table layout: an empty global string pool in body, one PackageChunk per map
	 * key in entries, and count set to the number of packages. Packages come out in HashMap
	 * iteration order, which is unspecified. Each value list is sorted in place with
	 * ByteUtils.ORDER, so the caller's lists are changed.
	 */
	public AdHolder(HashMap<PackageEntry, List> kerningPairs) {
		this.kind = 4;
		this.entries = new ArrayList<>();
		this.count = kerningPairs.size();

		String[] headerNames = new String[0];
		this.body = new StringPool(false, headerNames);

		for (Map.Entry<PackageEntry, List> kerningPairEntry : kerningPairs.entrySet()) {
			List glyphKerningPairs = kerningPairEntry.getValue();
			Collections.sort(glyphKerningPairs, ByteUtils.ORDER);
			((List<PackageChunk>) entries).add(new PackageChunk(kerningPairEntry.getKey(), glyphKerningPairs));
		}
		int glyphKerningPairTotalSize = 0;
		for (PackageChunk gcp : (List<PackageChunk>) entries) {
			glyphKerningPairTotalSize += gcp.getChunkSize();
		}
		header = new ChunkHeader((short) 0x0002, (short) 0x000C, 12 + ((StringPool) body).chunkSize + glyphKerningPairTotalSize);
	}

	/**
	 * Throws x unchanged. Because the cast to T is unchecked, checked exceptions pass through
	 * undeclared, and the RuntimeException return type lets callers write throw rethrow(x).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
		throw (T) x;
	}

	/**
	 * Validates the response and turns it into a ConsentResult, saving side data along the way.
	 * The misconfiguration flag is written before any check, so status 8 is stored as true even
	 * though the switch then throws code 3.
	 */
	public ConsentResult parseResponse() {
		try {
			RequirementStatus phenotypeFlag;
			boolean isPubMisconfigured = ((ConsentResponse) this.body).status == 8;
			ConsentStore adStore = ((ConsentManager) this.header).store;
			adStore.preferences.edit().putBoolean("is_pub_misconfigured", isPubMisconfigured).apply();
			int i2 = ((ConsentResponse) this.body).status;
			// the status is stored one-based
			switch (i2 - 1) {
				// Status 2, 3 or 4 gives result status 3, status 5 gives 2 and status 6 gives 1;
				// for example, status 5 reaches case 4 and sets count to 2. Status 7 and any
				// unlisted value throw code 1, with 7 adding the server's error message.
				case 1, 2 -> count = 3;
				case 3 -> count = 3;
				case 4 -> count = 2;
				case 5 -> count = 1;
				case 6 -> throw new ConsentException(1, "Invalid response from server: ".concat(String.valueOf((String) ((ConsentResponse) this.body).errorMessage)));
				case 7 -> throw new ConsentException(3, "Publisher misconfiguration: ".concat(String.valueOf((String) ((ConsentResponse) this.body).errorMessage)));
				default -> throw new ConsentException(1, "Invalid response from server.");
			}
			// Only 2 (REQUIRED) and 3 (NOT_REQUIRED) are accepted; anything else throws after
			// count has already changed and before stored_info is saved.
			int i3 = ((ConsentResponse) this.body).privacyOptionsStatus;
			if (i3 == 2) {
				phenotypeFlag = RequirementStatus.REQUIRED;
			} else if (i3 == 3) {
				phenotypeFlag = RequirementStatus.NOT_REQUIRED;
			} else {
				throw new ConsentException(1, "Invalid response from server.");
			}
			entries = phenotypeFlag;
			String str = ((ConsentResponse) this.body).formData;
			FormInfo formInfo = null;
			// formInfo stays null when the response carries no form data.
			if (str != null) {
				formInfo = new FormInfo((String) ((ConsentResponse) this.body).formSource, str);
			}
			((ConsentManager) this.header).store.preferences.edit().putStringSet("stored_info", new HashSet((List) ((ConsentResponse) this.body).storedInfo)).apply();
			// Each action of type 2 becomes a write task for its key and each of type 3 a clear
			// task, handed to the dispatcher's executor with the manager's listener as target.
			// Types 0, 1 and all others are skipped.
			for (StorageAction action : (List<StorageAction>) ((ConsentResponse) this.body).actions) {
				int i4 = action.type;
				String str2 = null;
				if (i4 != 0) {
					int ordinalIndex = i4 - 1;
					switch (ordinalIndex) {
						case 1 -> str2 = "write";
						case 2 -> str2 = "clear";
					}
				}
				if (str2 != null) {
					ConsentManager c0 = (ConsentManager) this.header;
					TaskDispatcher reportingExecutor = c0.dispatcher;
					String log = action.key;
					reportingExecutor.executor.execute(new TaskRunnable(str2, log, new StorageTarget[] { c0.listener }, 15, 0));
				}
			}
			// count doubles as the result status, so it keeps the last parsed value after return.
			ConsentResult ret = new ConsentResult();
			ret.status = count;
			ret.requirementStatus = (RequirementStatus) entries;
			ret.formInfo = formInfo;
			return ret;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Returns the looper of a shared HandlerThread, creating the thread on demand under the
	 * entries monitor, which only the no-argument constructor sets to a lock object. count records
	 * how many calls have obtained the looper.
	 */
	public Looper startLooper() {
		Looper looper;
		synchronized (entries) {
			int i = count;
			if (i == 0) {
				if (((HandlerThread) header) == null) {
					DebugLog.debug("Starting the looper thread.");
					header = new HandlerThread("LooperProvider");
					((HandlerThread) header).start();
					body = new Fx(((HandlerThread) header).getLooper(), 0);
					DebugLog.debug("Looper thread started.");
				} else {
					DebugLog.debug("Resuming the looper thread");
					entries.notifyAll();
				}
			} else {
				// A nonzero count means an earlier call created the thread; checkNotNull fails
				// with the given message otherwise.
				ResultLauncher.checkNotNull((HandlerThread) header, "Invalid state: handlerThread should already been initialized.");
			}
			count = i + 1;
			looper = ((HandlerThread) header).getLooper();
		}
		return looper;
	}

	/**
	 * Detaches the WebView from its parent while recording its layout params in header, the parent
	 * in body and its child index in count. All three are read before removeView, because the
	 * index is gone once the view is removed. A parent that is not a ViewGroup throws
	 * OverlayException before anything is removed.
	 */
	public AdHolder(ag webView) throws OverlayException {
		kind = 1;
		header = webView.getLayoutParams();
		ViewParent parent = webView.getParent();
		entries = webView.w0();
		if (parent == null || !(parent instanceof ViewGroup)) {
			throw new OverlayException("Could not get the parent of the WebView for an overlay.");
		}
		body = parent;
		count = ((ViewGroup) parent).indexOfChild(webView.K());
		((ViewGroup) body).removeView(webView.K());
		webView.q0(true);
	}

	/**
	 * Serializes the chunks set up by the list or map constructor. Arrow cases never fall through,
	 * so listing default first still lets kind 4 reach its own branch. Every other kind takes the
	 * type-chunk layout and needs the fields the list constructor stores.
	 */
	public void write(ByteArrayOutputStream output) throws IOException {
		switch (kind) {
			default -> {
				((ChunkHeader) header).write(output);
				output.write(new byte[] { ByteUtils.typeId, 0, 0, 0 });
				output.write(ByteUtils.intToBytes(count));
				for (int lookup : (int[]) body) {
					output.write(ByteUtils.intToBytes(lookup));
				}
				TypeChunk typeChunk = (TypeChunk) entries;
				((ChunkHeader) typeChunk.header).write(output);
				int EL2Size = 0x54 + 4 * ((int[]) typeChunk.offsets).length;
				output.write(new byte[] { ByteUtils.typeId, 0, 0, 0 });
				output.write(ByteUtils.intToBytes(typeChunk.entryCount));
				output.write(ByteUtils.intToBytes(EL2Size));
				output.write((byte[]) typeChunk.config);
				for (int offset : (int[]) typeChunk.offsets) {
					output.write(ByteUtils.intToBytes(offset));
				}
				// Each entry emits 2 + 2 + 4 + 2 + 2 + 4 = 16 bytes, which is the step used for
				// the offsets.
				for (TableEntry kern : (TableEntry[]) typeChunk.entries) {
					output.write(ByteUtils.shortToBytes((short) 8));
					output.write(ByteUtils.shortToBytes((short) 2));
					output.write(ByteUtils.intToBytes(kern.key));
					output.write(ByteUtils.shortToBytes((short) 8));
					output.write(new byte[] { 0, 28 });
					output.write(ByteUtils.intToBytes(kern.value));
				}
			}
			case 4 -> {
				((ChunkHeader) header).write(output);
				output.write(ByteUtils.intToBytes(count));
				((StringPool) body).write(output);
				for (PackageChunk glyphKerningPair : ((List<PackageChunk>) entries)) {
					glyphKerningPair.header.write(output);
					PackageEntry phenotypeFlag = glyphKerningPair.packageEntry;
					output.write(ByteUtils.intToBytes(phenotypeFlag.id));
					String s = phenotypeFlag.name;
					char[] asciiChar = s.toCharArray();
					// The name always fills 128 character slots: longer names are cut at 128 and
					// shorter ones are padded with zero characters.
					for (int i = 0; i < 128; i++) {
						output.write(ByteUtils.charToBytes(i < asciiChar.length ? asciiChar[i] : 0));
					}
					output.write(ByteUtils.intToBytes(0x0120));
					output.write(ByteUtils.intToBytes(0));
					StringPool typeStrings = glyphKerningPair.typeStrings;
					output.write(ByteUtils.intToBytes(0x0120 + typeStrings.chunkSize));
					output.write(ByteUtils.intToBytes(0));
					output.write(ByteUtils.intToBytes(0));
					typeStrings.write(output);
					glyphKerningPair.keyStrings.write(output);
					glyphKerningPair.typeSpec.write(output);
				}
			}
		}
	}
}
