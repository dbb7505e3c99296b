/*
 * Downloads a programme-schedule HTML page and extracts time and title pairs into a static list
 * shared by all instances, which is reset whenever an instance is constructed. start fetches up to
 * five times until the body contains "</html>", then cuts out the schedule section between one of
 * two marker pairs. It strips the back-to-top links and parses either h3/h4 pairs or
 * starttime/endtime/title spans. Each result row is a map with "Itime" and "Ititle"; getState
 * gives -1 before start, 0 after a full parse, and 1 if any step threw.
 */
package quavinix.mannings.radio4HongKong;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Tab_PlayingDate{
	private String str;
	/**
	 * getList returns this same static list, so a new instance empties what an earlier one
	 * collected.
	 */
	private static ArrayList<HashMap<String, Object>> list;
	
	private int state=-1;	
	
	public Tab_PlayingDate(){
		list = new ArrayList<HashMap<String, Object>>();
	}
	public String start(final String url){	
		boolean singleTime=false;
		try{
			// The loop ends early once the page looks complete; otherwise the fifth response is
			// kept.
			for(int i=0;i<5;i++){
				try {
					str=getHtml(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(str.contains("</html>"))
					break;
			}
			System.out.println(url);
			System.out.println("strSize: "+str.length());
			// When neither marker is found, both indexes are -1, and a body of more than 100
			// characters falls back to the second layout (singleTime).
			int start = str.indexOf("</script>   </div> <div class=\"b-g-p br-box-page programmes-page\">");
			int end = str.indexOf("</a> </p>  </div> </div> <script>");
			if(start==end&&str.length()>100)
			{
				start = str.indexOf("<h1 class=\"hide\">");
				end = str.indexOf("<div class=\"right-content\">");
				singleTime=true;
			}
			System.out.println(start+","+end);
			// A missing marker (index -1) or a start after the end makes this throw, which the
			// outer catch turns into state 1.
			str=(String) str.subSequence(start, end);
			String oldStr,newStr;
			
			//<a class="back-to-top" href="#page-top">Back to top</a>
			oldStr="<a class=\"back-to-top\" href=\"#page-top\">Back to top</a>";
			newStr="";
			// The two-argument DelTAG always works on the str field, so it must come after str is
			// cut to the section.
			str=DelTAG(oldStr, newStr);
			
			//<span class="back-to-top"><a href="#page-top">Back to top</a></span>
			oldStr="<span class=\"back-to-top\"><a href=\"#page-top\">Back to top</a></span>";
			newStr="";
			str=DelTAG(oldStr, newStr);
			
			System.out.println(str);
			// The h3/h4 layout is chosen only when both closing tags appear.
			if(str.indexOf("</h3>")>-1&&str.indexOf("</h4>")>-1)
			{
				System.out.println("类型1");
				ArrayList<String> timeList=getFIndex(str, "h3");
				ArrayList<String> titleList=getFIndex(str, "h4");
				String time,title;
				// Times and titles are paired by index, so there must be at least as many titles
				// as times.
				for(int i=0;i<timeList.size();i++){
					// The pattern strips tags, so "<h3>10:00 &#8211; 11:00</h3>" becomes "10:00 --
					// 11:00".
					oldStr="<[^<]*>";
					newStr="";
					time=DelTAG(timeList.get(i),oldStr, newStr);
					title=DelTAG(titleList.get(i),oldStr, newStr);
					oldStr="&#8211;";
					newStr="--";
					time=DelTAG(time,oldStr, newStr);
					timeList.set(i, time);
					titleList.set(i, title);
					System.out.println(time+title);
				}	
				ArrayList<HashMap<String, Object>> listitem = new ArrayList<HashMap<String, Object>>(); 
				
				for (int i = 0; i < timeList.size(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					
					map.put("Itime", timeList.get(i));
					map.put("Ititle", titleList.get(i).replace("&mdash;", "—"));        
					listitem.add(map); 
				}
				
				// Rows are appended to the static list, so calling start twice on one instance
				// adds the second page's rows after the first.
				for (int i = 0; i < timeList.size(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>(); 
					
					map.put("Itime", timeList.get(i));
					map.put("Ititle", titleList.get(i).replace("&mdash;", "—"));
					list.add(map);
				}
				
			}
			else
			{
				System.out.println("类型2");
				ArrayList<String> time1List=getFIndex(str, "span class=\"starttime\"","span");
				ArrayList<String> time2List=getFIndex(str, "span class=\"endtime\"","span");
				ArrayList<String> titleList=getFIndex(str, "span class=\"title\"","span");
				// In the single-time layout the "time" spans replace the start times, and a single
				// space is inserted as each end time, so Itime comes out as, for example, "10:00
				// ".
				if(singleTime){
					time1List=getFIndex(str, "span class=\"time\"","span");
					for(int i=0;i<time1List.size();i++)
					{
						System.out.println(time1List.size()+"  测试：  "+time1List.get(i)+titleList.get(i));
						time2List.add(i," ");
					}
				}
				String time1,time2,title;
				for(int i=0;i<time1List.size();i++){
					oldStr="<[^<]*>";
					newStr="";
					time1=DelTAG(time1List.get(i),oldStr, newStr);
					time2=DelTAG(time2List.get(i),oldStr, newStr);
					// Newlines are removed from titles first, then the tags.
					title=DelTAG(titleList.get(i),"\n",newStr);
					title=DelTAG(title,oldStr, newStr);
					oldStr="&#8211;";
					newStr="--";
					time1=DelTAG(time1,oldStr, newStr);
					time2=DelTAG(time2,oldStr, newStr);
					time1List.set(i, time1);
					time2List.set(i, time2);
					titleList.set(i, title);
					System.out.println(time1+time2+"   "+title);
				}
				
				ArrayList<HashMap<String, Object>> listitem = new ArrayList<HashMap<String, Object>>(); 
				
				for (int i = 0; i < time1List.size(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					
					// Start and end times are joined without any separator added here.
					map.put("Itime", time1List.get(i)+time2List.get(i));
					map.put("Ititle", titleList.get(i).replace("&mdash;", "—"));        
					listitem.add(map); 
				}
				
				for (int i = 0; i < time1List.size(); i++) {
					HashMap<String, Object> map = new HashMap<String, Object>(); 
					
					map.put("Itime", time1List.get(i)+time2List.get(i));
					map.put("Ititle", titleList.get(i).replace("&mdash;", "—"));
					list.add(map);
				}
			}		
			// Set only when every step above completed without an exception.
			state=0;
		}catch(Exception e){
			state=1;
		}
		// Returns the cut and cleaned section, or whatever str held when an exception was thrown.
		return str;
		
	}
	
	public ArrayList<HashMap<String, Object>> getList(){
		return list;
	}
	public int getState(){
		return state;
	}
	
	/**根据URL获取HTML内容
	 * @param url  	URL地址
	 * @throws IOException
	 * @throws URISyntaxException
	 */
	private String getHtml(String url) throws IOException, URISyntaxException {
		// On a non-200 status a fixed string without "</html>" is returned, so start tries again;
		// an exception returns its message text instead.
		String retStr = null;
				
		HttpGet httpRequest = new HttpGet(url);
		try {
			HttpClient client = new DefaultHttpClient();
			HttpResponse resp = client.execute(httpRequest);
			// 检验状态码，如果成功接收数据
			if(resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				//　获得相应信息
				retStr = EntityUtils.toString(resp.getEntity());
			} else
				retStr = "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u5c4a\u5e38";
		} catch (Exception ex) {
			retStr = ex.getMessage().toString();
		}
		return retStr;
	}
	
	/**
	 * 
	 * @param oldStr  标签
	 * @param newStr	替换标签
	 */
	private String DelTAG(String oldStr,String newStr){	
		// oldStr is compiled as a regular expression, and DOTALL lets "." match across newlines.
		Pattern pattern =Pattern.compile(oldStr,Pattern.DOTALL);
	    Matcher matcher =pattern.matcher(str);
	    return matcher.replaceAll(newStr);
	}
	private String DelTAG(String allString,String oldStr,String newStr){	
		// Same replacement as above, applied to the given string instead of the str field.
		Pattern pattern =Pattern.compile(oldStr,Pattern.DOTALL);
	    Matcher matcher =pattern.matcher(allString);
	    return matcher.replaceAll(newStr);
	}
	/**
	 * 获取字符串从头到尾的索引，用于获取每个节目的某个指定标签的
	 * @param html 每个节目的页面
	 * @param title1 开头的标签
	 * @param title2 结尾标签
	 */
	private ArrayList<String> getFIndex(String html,String title1,String title2){
		ArrayList<String> list=new ArrayList<String>();
		
		int index=0,start,end;
		// Each match runs from "<title1" to the first "</title2>" after it, inclusive. The next
		// search starts one character past the previous start.
		start=html.indexOf("<"+title1);
		end=html.indexOf("</"+title2+">", start);
		while(start>-1){
			
			list.add(index,html.substring(start,end+("</"+title2+">").length()));
			index++;
			start=html.indexOf("<"+title1, start+1);
			end=html.indexOf("</"+title2+">", start);
		}
		
		return list;
	}
	
	/**
	 * 获取字符串从头到尾的索引，用于获取每个节目的某个指定标签的
	 * @param html 每个节目的页面
	 * @param title 开头的标签==结尾标签
	 */
	private ArrayList<String> getFIndex(String html,String title){
		ArrayList<String> list=new ArrayList<String>();
		
		int index=0,start,end;
		// The closing tag is tracked on its own, searching forward from the previous end, so the
		// nth opening tag is paired with the nth closing tag.
		start=html.indexOf("<"+title);
		end=html.indexOf("</"+title+">");
		
		while(start>-1){
			
			list.add(index,html.substring(start,end+("</"+title+">").length()));
			index++;
			start=html.indexOf("<"+title, start+1);
			end=html.indexOf("</"+title+">", end+1);
		}
		
		return list;
	}
}
