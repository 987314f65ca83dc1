/*
 * Shows a list of stores fetched over HTTP for the day after the current date, with an empty-state
 * layout when the server returns none. onCreateView sets up the list adapter and immediately calls
 * loadNextDay. loadNextDay shows a progress dialog, builds a RequestTask from the configured
 * endpoint plus userName and nextDay query parameters, and starts it on the thread pool.
 * RequestTask runs HttpRequest.execute off the UI thread and passes the body back through
 * ResponseListener.onResult on the UI thread. onResult parses it as a JSON array, pushes it into
 * the adapter and dismisses the dialog.
 */
package com.fenreren.btlm.app.fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fenreren.btlm.android.util.ElapsedProgressDialog;
import com.fenreren.btlm.app.EnvironmentConfig;
import com.fenreren.btlm.model.enu.EnvironmentEnum;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.adapter.NextDayAdapter;
import com.fenreren.btlm.app.session.DialogUtils;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.model.ServiceException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;

public class NextDayFragment extends Fragment implements ResponseListener {

    private NextDayAdapter nextDayAdapter;
    private LinearLayout emptyLayout;
    private ElapsedProgressDialog loadingDialog;

    public NextDayFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_next_day, container, false);
        ListView lvNextDay = (ListView)view.findViewById(R.id.lvFND);
        nextDayAdapter = new NextDayAdapter(this.getActivity(), android.R.layout.two_line_list_item);
        lvNextDay.setAdapter(nextDayAdapter);
        emptyLayout = (LinearLayout) view.findViewById(R.id.llNextDay);
        // Each view creation sends a new request, so recreating the view fetches the list again.
        loadNextDay();
        return view;
    }

    public void loadNextDay(){
        try {
            // A new dialog is created on every call and kept in the field so onResult can dismiss
            // the latest one; if showing it fails, the request is still sent.
            loadingDialog = new ElapsedProgressDialog(this.getActivity());
            loadingDialog.setMessage("Cargando, por favor espere...");
            loadingDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        RequestTask requestTask;
        // Index into the endpoint array that EnvironmentConfig.getConfig returns for the selected
        // environment, so that array must have at least nine entries.
        final int config = 8;
        requestTask = new RequestTask();
        EnvironmentEnum env = EnvironmentConfig.getEnvironment(this.getActivity());
        String[] endPoint = EnvironmentConfig.getConfig(env, this.getActivity());
        String urlNextDay = endPoint[config];
        requestTask.setUrl(urlNextDay);
        final PromoterPropertyService visitRouteService = DialogUtils.getBean(PromoterPropertyService.class);
        // Tomorrow's timestamp: Calendar.add moves the date by one calendar day, so nextDay is
        // usually the current epoch milliseconds plus 86,400,000, adjusted across daylight-saving
        // changes.
        Calendar now = Calendar.getInstance();
        Date currentDate = new Date();
        now.setTime(currentDate);
        now.add(Calendar.DATE, 1);
        try {
            // If reading the stored usrn property throws, neither parameter is added, because
            // nextDay comes after it in the same try, and the request is still sent without them.
            requestTask.addParam("userName", visitRouteService.getPromoterProperty("usrn").getValue());
            requestTask.addParam("nextDay", "" + now.getTime().getTime());
        } catch (ServiceException e) {
            e.printStackTrace();
        }
        requestTask.setListener(this);
        // THREAD_POOL_EXECUTOR lets this run in parallel with other AsyncTasks instead of waiting
        // in the default serial queue.
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResult(String result) {
        try {
            // Any text that is not a JSON array throws here and reaches the catch, which shows the
            // toast. This includes the empty string sent for a null response and the ErrorConexion
            // marker from HttpRequest.execute.
            JSONArray jsonArray = new JSONArray(result);
            if (emptyLayout != null){
                // INVISIBLE rather than GONE keeps the empty layout's space reserved when stores
                // exist.
                emptyLayout.setVisibility(jsonArray.length() == 0 ? View.VISIBLE : View.INVISIBLE);
            }

            if (nextDayAdapter != null) {
                nextDayAdapter.setStores(jsonArray);
                nextDayAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null)
                Toast.makeText(getActivity(), "No se pudo descargar la información, por favor intente más tarde.", Toast.LENGTH_LONG).show();
        }
        // Dismissal runs after both success and failure, but is skipped once the fragment is
        // detached or its activity is finishing, so a dialog whose window is going away is not
        // touched.
        if (getActivity() != null && !getActivity().isFinishing())
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
    }

    /**
     * Minimal GET client: parameters collected by addParam are appended to the URL, and the
     * response body is returned as one string.
     */
    public class HttpRequest
    {
        public int attempts = 1;
        private String url;
        private Hashtable<String, String> params = new Hashtable<>();
        private Hashtable<String, String> headers = new Hashtable<>();

        public void addParam(String name, String value) {
            params.put(name, value);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Joins params as key=value pairs separated by '&' with no leading '?', so the configured
         * URL must already end with its own separator. Values are not encoded here. Hashtable
         * enumeration order is unspecified, so {userName=u1, nextDay=123} may come out as
         * nextDay=123&userName=u1.
         */
        private String buildQuery(Hashtable<String, String> params) {
            if (params.size() == 0) {
                return "";
            }
            StringBuilder paramsStringBuilder = new StringBuilder();

            for (Enumeration<String> e = params.keys(); e.hasMoreElements(); ) {
                paramsStringBuilder.append(paramsStringBuilder.length() == 0 ? "" : "&");
                String key = e.nextElement();
                paramsStringBuilder.append(key).append("=").append(params.get(key));
            }

            return paramsStringBuilder.toString();
        }

        /**
         * readLine drops line terminators, so a multi-line body is joined without newlines.
         * Closing the reader in finally also closes the underlying stream.
         */
        public String readStream(InputStream stream) throws IOException {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String aux = "";

            try {
                while ((aux = reader.readLine()) != null) {
                    builder.append(aux);
                }
            } finally {
                reader.close();
            }

            return builder.toString();
        }

        /**
         * Returns null when no URL is set, the URL is malformed or the connection cannot be
         * opened. Returns the literal ErrorConexion when the request or the read fails, and the
         * body otherwise.
         */
        public String execute() {
            if (url == null) {
                return null;
            }
            URL uri = null;
            HttpURLConnection urlConnection = null;

            // This is a process-wide setting: it turns off HTTP keep-alive for every
            // HttpURLConnection in the app, not only this one.
            System.setProperty("http.keepAlive", "false");

            try {
                uri = new URL(url + buildQuery(params));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            if (uri != null) {
                try {
                    urlConnection = (HttpURLConnection) uri.
                            openConnection();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (urlConnection != null) {
                try {
                    // 15 * 60000 = 900,000 ms, so both the read and the connect timeouts are 15
                    // minutes.
                    urlConnection.setReadTimeout(15 * 60000);/* 15 min */
                    urlConnection.setConnectTimeout(15 * 60000);

                    urlConnection.setRequestMethod("GET");
                    urlConnection.setDoInput(true);

                    urlConnection.connect();

                    System.out.println("Response code "+urlConnection.getResponseCode());

                    // getInputStream throws for status codes of 400 and above, so error responses
                    // go to the catch and yield ErrorConexion rather than the server's body.
                    String jsonResponse = readStream(urlConnection.getInputStream());
                    System.out.println("JSON response "+jsonResponse);

                    urlConnection.disconnect();
                    return jsonResponse;
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Error Stream "+urlConnection.getErrorStream());
                } finally {
                    urlConnection.disconnect();
                }
                return "ErrorConexion";
            }
            return null;
        }
    }

    /**
     * Connects HttpRequest to the UI: doInBackground calls execute on a worker thread, and
     * onPostExecute forwards the result to the listener on the UI thread.
     */
    public class RequestTask extends AsyncTask<Void, Void, String> {

        HttpRequest request = null;
        private ResponseListener listener;

        public RequestTask() {
            super();
            this.request = new HttpRequest();
        }

        protected String fetch(Void... params) {
            return request.execute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return fetch(params);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverResult(result);
        }

        /**
         * A null result becomes an empty string, so listeners never receive null.
         */
        protected void deliverResult(String result) {
            super.onPostExecute(result);
            if (listener != null) {
                listener.onResult(result == null ? "" : result);
            }
        }

        public void setUrl(String url) {
            this.request.setUrl(url);
        }

        public void addParam(String name, String value) {
            // Only spaces are escaped, to %20; characters such as & or = pass into the query
            // string unencoded.
            this.request.addParam(name, value.replace(" ", "%20"));
        }

        public void setListener(ResponseListener listener) {
            this.listener = listener;
        }
    }

}
