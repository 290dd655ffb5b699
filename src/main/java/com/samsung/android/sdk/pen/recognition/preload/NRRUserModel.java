package com.samsung.android.sdk.pen.recognition.preload;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.Trainer;
import com.samsung.recognitionengine.Verifier;
import com.samsung.recognitionengine.a;
import com.samsung.recognitionengine.i;
import com.samsung.recognitionengine.k;
import com.samsung.recognitionengine.l;
import com.samsung.recognitionengine.n;
import com.samsung.recognitionengine.p;
import com.samsung.recognitionengine.q;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class for storing information about user signatures.<br>
 * Capable of training the user model by provided signatures and recognize input according to it. Also capable of
 * saving and loading user model and signatures.<br>
 */
@SuppressLint("DefaultLocale")
class NRRUserModel {
    /**
     * State of this object.<br><br>
     * Corresponds to the situation when user signatures is absent.
     *
     * @see #getState()
     */
    public final static int EMPTY = 0;

    /**
     * State of this object.<br><br>
     * Corresponds to the situation when user model was successfully loaded from file.
     *
     * @see #getState()
     */
    public final static int LOADED_FROM_FILE = 1;

    /**
     * State of this object.<br><br>
     * Corresponds to the situation when user signatures was successfully loaded from file.
     *
     * @see #getState()
     */
    public final static int TRAINED_FROM_FILE = 2;

    /**
     * State of this object.<br><br>
     * Corresponds to the situation when user signatures was successfully trained from direct user input.
     *
     * @see #getState()
     */
    public final static int TRAINED_FROM_USER_INPUT = 3;

    /**
     * File name of the file used to save user trained model.
     */
    private static final String MODEL_FILE = "model.dat";
    /**
     * File name of the file used to save user signatures.
     */
    private static final String SIGNATURES_FILE = "signatures.dat";

    /**
     * Directory name to store files saved by this object.
     */
    private static final String FILES_DIR = "signatures";

    /**
     * Transformation used in encryption/decryption.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * Debug logcat tag.
     */
    private static final String LOG_TAG = NRRUserModel.class.getSimpleName();

    /**
     * Current state of this object.
     */
    private int mState = EMPTY;
    /**
     * Path to directory for storing files of this object.
     */
    private final String mDirPath;
    /**
     * Path to the file used to save user trained model.
     */
    private final String mModelFileName;
    /**
     * Path to the file used to save user signatures.
     */
    private final String mSignaturesFileName;
    /**
     * Trained user model.
     */
    private n mModel;
    /**
     * Trainer of this object.
     */
    private Trainer mTrainer;

    /**
     * One and only constructor of this class.<br><br>
     * Tries to load user model from predefined file. Should fail if this file does not exist.
     * Loads and trains user signatures if model file was not found.
     *
     * @param filesDir directory to store all files related to this class object
     */
    public NRRUserModel(String filesDir) {
        /* Initialize paths */
        mDirPath = filesDir + File.separator + FILES_DIR;
        mModelFileName = mDirPath + File.separator + MODEL_FILE;
        mSignaturesFileName = mDirPath + File.separator + SIGNATURES_FILE;
        /* Try to load existent user model from file first */
        if (loadModelFromFile())
            mState = LOADED_FROM_FILE;
        else if (trainFromFile()) {
            /* Try to train from file if model not found but signatures exist */
            mState = TRAINED_FROM_FILE;

            saveModelToFile();
        }
    }

    /**
     * State of this object.
     *
     * @return one of the following values:
     * <ul>
     * <li>{@link #EMPTY}</li>
     * <li>{@link #LOADED_FROM_FILE}</li>
     * <li>{@link #TRAINED_FROM_FILE}</li>
     * <li>{@link #TRAINED_FROM_USER_INPUT}</li>
     * </ul>
     * @see #EMPTY
     * @see #LOADED_FROM_FILE
     * @see #TRAINED_FROM_FILE
     * @see #TRAINED_FROM_USER_INPUT
     */
    public synchronized int getState() {
        return mState;
    }

    /**
     * Total number of loaded or trained signatures
     *
     * @return loaded or trained signatures number
     */
    public synchronized int getSignaturesNumber() {
        if (mModel != null)
            return (int) mModel.c();
        else if (mTrainer != null)
            return (int) mTrainer.b();
        else
            return 0;
    }

    /**
     * Get model verifier.
     *
     * @return new verifier object if available or <code>null</code> otherwise.
     */
    public synchronized Verifier getVerifier() {
        return mModel != null && mModel.b() ? new Verifier(mModel) : null;
    }

    /**
     * Append new signature to the user signatures set and append it to the file.<br>
     * Automatically generates user model if it does not exists but the required amount of signatures
     * collected. Automatically saves user model afterwards.<br>
     * If user model was loaded from file, drop it and start training a new one.<br>
     * In the case input parameter is invalid does nothing.<br>
     *
     * @param signatureList new user signature to append or <code>null</code> if nothing to append
     * @return always <code>false</code>
     * @see #mState
     */
    public synchronized boolean addSignature(List<SpenObjectStroke> signatureList) {
        if (signatureList != null) {
            if (mState == LOADED_FROM_FILE)
                drop();
            if (mTrainer == null)
                createTrainer();

            i trainerSignature = convertSpenObjectStrokesToSignature(signatureList);
            if (mTrainer.a(trainerSignature) == Trainer.EResult.RES_OK)
                appendSignatureToFile(trainerSignature);

            /* Create new user model if signatures number is enough */
            if (mTrainer.b() >= getMinimumRequiredCount()) {
                mModel = mTrainer.c();
                mState = TRAINED_FROM_USER_INPUT;
                if (mModel != null && mModel.b())
                    saveModelToFile();
            }
        }

        return false;
    }

    /**
     * Drop the user trained model and signatures, clear all files related to them, and initialize class
     * object to it's reset state.
     */
    public synchronized void drop() {
        mModel = null;
        mTrainer = null;
        mState = EMPTY;

        dropFile(mModelFileName);
        dropFile(mSignaturesFileName);
    }

    /**
     * Delete the file if exists.
     *
     * @param fileName relative or absolute path to the file
     */
    private void dropFile(String fileName) {
        File file = new File(fileName);
        if (file.exists())
            file.delete();
    }

    /**
     * Load user model from predefined file.
     *
     * @return <code>true</code> if model successfully loaded
     */
    private boolean loadModelFromFile() {
        boolean loaded = false;

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new CipherInputStream(new FileInputStream(mModelFileName), createCipher(Cipher.DECRYPT_MODE))));

            String jsonizedModel = reader.readLine();
            mModel = n.a(new p(jsonizedModel));

            if (mModel != null && mModel.b())
                loaded = true;
            else
                mModel = null;
        } catch (Exception e) {
            Log.w(LOG_TAG, "Failed to read model from file " + mModelFileName + "!", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.w(LOG_TAG, "Failed to close reader!", e);
                }
            }
        }

        return loaded;
    }

    /**
     * Save trained model to predefined file.
     *
     * @return <code>true</code> there is no error occurred during write
     */
    private boolean saveModelToFile() {
        boolean saved = false;

        /* Create directory if not */
        File dirFile = new File(mDirPath);
        if (dirFile.mkdirs() || dirFile.isDirectory()) {
            BufferedWriter writer = null;
            try {
                /* Do nothing if model does not exist */
                q modelData = new q();
                saved = mModel.a(modelData);

                if (saved) {
                    writer = new BufferedWriter(new OutputStreamWriter(
                            new CipherOutputStream(new FileOutputStream(mModelFileName), createCipher(Cipher.ENCRYPT_MODE))));
                    writer.write(modelData.b());
                }
            } catch (Exception e) {
                Log.w(LOG_TAG, "Can not open file " + mModelFileName, e);
                saved = false;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e) {
                        Log.w(LOG_TAG, "Failed to close writer!", e);
                    }
                }
            }
        } else
            Log.w(LOG_TAG, "Failed to create directory " + mDirPath);

        return saved;
    }

    /**
     * Try to train local model instance from signatures file
     *
     * @return <code>true</code> if model instance successfully trained
     */
    private boolean trainFromFile() {
        boolean trained = false;

        NRRSignaturesReader reader = null;
        try {
            reader = new NRRSignaturesReader(mSignaturesFileName, createCipher(Cipher.DECRYPT_MODE));
            ArrayList<i> signaturesList = reader.read();

            /* Train if enough signatures present */
            if (signaturesList != null && signaturesList.size() >= getMinimumRequiredCount()) {
                createTrainer();

                for (i signature : signaturesList)
                    mTrainer.a(signature);

                mModel = mTrainer.c();
                if (mModel != null && mModel.b())
                    trained = true;
                else
                    mModel = null;
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "", e);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }

        return trained;
    }

    /**
     * Create new trainer with default parameters.
     */
    private void createTrainer() {
        mTrainer = new Trainer();
        mTrainer.a(true);
    }

    /**
     * Append new signature to the signatures storing file (in a serialized format).
     *
     * @param signature signature to append
     * @return <code>true</code> if there is no error occurred during write
     */
    private boolean appendSignatureToFile(i signature) {
        boolean appended = false;

        /* Create directory if not */
        File dirFile = new File(mDirPath);
        if (dirFile.mkdirs() || dirFile.isDirectory()) {
            NRRSignaturesWriter writer = null;
            try {
                writer = new NRRSignaturesWriter(mSignaturesFileName, createCipher(Cipher.ENCRYPT_MODE),
                        createCipher(Cipher.DECRYPT_MODE));
                appended = writer.append(signature);
            } catch (Exception e) {
                Log.w(LOG_TAG, "Can not open file " + mSignaturesFileName, e);
            } finally {
                if (writer != null) {
                    writer.close();
                }
            }
        } else
            Log.w(LOG_TAG, "Failed to create directory " + mDirPath);

        return appended;
    }

    /**
     * Convert list of SpenObjectStroke objects to a type recognition engine understands.
     *
     * @param list input list of SpenObjectStroke to be converted
     * @return converted instance of i
     */
    public static i convertSpenObjectStrokesToSignature(List<SpenObjectStroke> list) {
        i trainerSignature = new i();
        int last_time = Integer.MIN_VALUE;
        for (int sindex = 0; sindex < list.size(); ++sindex) {
            final SpenObjectStroke spenStroke = list.get(sindex);
            final int points = spenStroke.getPoints().length;
            k trainerStroke = new k();

            final PointF[] spenPoints = spenStroke.getPoints();
            final float[] spenPressures = spenStroke.getPressures();
            final int[] spenTimes = spenStroke.getTimeStamps();
            final float[] spenOrientations = spenStroke.getOrientations();
            final float[] spenTilts = spenStroke.getTilts();


            for (int pindex = 0; pindex < points; ++pindex) {
                l trainerPoint = new l();
                trainerPoint.a(new a(spenPoints[pindex].x, spenPoints[pindex].y));
                trainerPoint.a(spenPressures[pindex]);
                trainerPoint.c(spenOrientations[pindex]);
                trainerPoint.b(spenTilts[pindex]);
                int timeStamp = spenTimes[pindex];
                /* Skip points (except the first one) whose time differs from the last one by more than
                 * 1 second; use zero delta if time goes backwards */
                if (pindex == 0 || Math.abs(timeStamp - last_time) <= 1000) {
                    if ( timeStamp < last_time) {
                        trainerPoint.a((double) last_time);
                    } else {
                        trainerPoint.a((double) timeStamp);
                        last_time = timeStamp;
                    }
                    trainerStroke.a(trainerPoint);
                }
            }

            trainerSignature.a(trainerStroke);
        }

        return trainerSignature;
    }

    /**
     * Get minimum number of samples required to get the signature recognized
     */
    public static int getMinimumRequiredCount() {
        return 3;
    }


    @SuppressLint("DefaultLocale")
    private static Cipher createCipher(int mode) {
        Cipher cipher = null;

        /* Initialize cipher */
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "No such algorithm!", e);
        } catch (NoSuchPaddingException e) {
            Log.e(LOG_TAG, "No such pudding!", e);
        }

        if (cipher != null) {
            /* Make key for cipher from device ID */
            StringBuilder idBuilder = new StringBuilder();
            idBuilder.append(Build.BOARD);
            idBuilder.append(Build.BOOTLOADER);
            idBuilder.append(Build.BRAND);
            idBuilder.append(Build.CPU_ABI);
            idBuilder.append(Build.CPU_ABI2);
            idBuilder.append(Build.SERIAL);

            String deviceIdString = idBuilder.toString();

            /* Make key string from hash code of device id string followed by the id string itself */
            String keyString = Integer.toString(deviceIdString.toLowerCase().hashCode()) + deviceIdString;
            byte[] keyBytes = keyString.getBytes();
            /* Fix the key by expanding or cutting byte array due to AES requirements */
            keyBytes = Arrays.copyOf(keyBytes, 16);

            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            byte[] ivBytes = new byte[]{
                    (byte) 0xb2, (byte) 0x12, (byte) 0xd5, (byte) 0xb2,
                    (byte) 0x44, (byte) 0x21, (byte) 0xc3, (byte) 0xc3,
                    (byte) 0x58, (byte) 0x9a, (byte) 0x4f, (byte) 0xcd,
                    (byte) 0x37, (byte) 0xe4, (byte) 0x7b, (byte) 0x29
            };
            IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

            try {
                cipher.init(mode, key, ivSpec);
            } catch (InvalidAlgorithmParameterException e) {
                Log.e(LOG_TAG, "Invalid Algorithm parameter!", e);

                cipher = null;
            } catch (InvalidKeyException e) {
                Log.e(LOG_TAG, "Invalid key!", e);

                cipher = null;
            }
        }

        return cipher;
    }
}
